/*
 * Keeps the action bar's navigation selection in step with the bookmark pager: when the user
 * swipes to a page, the navigation item at the same index is selected. Scrolled and state-change
 * callbacks do nothing.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

class BookMarkPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final BookMarkActivity activity;

  BookMarkPageChangeListener(BookMarkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position)
  {
    // setSelectedNavigationItem(position) is called only when getSelectedNavigationIndex() differs from the selected page.
    if (this.activity.getSupportActionBar().getSelectedNavigationIndex() != position)
      this.activity.getSupportActionBar().setSelectedNavigationItem(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageScrollStateChanged(int scrollState)
  {
  }
}
