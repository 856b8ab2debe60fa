package com.alvotra.rss;

import android.support.v4.view.ViewPager;

class CinemaPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final CinemaActivity activity;

  CinemaPageChangeListener(CinemaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position)
  {
    // a(position) is called only when a() differs from the selected page.
    if (this.activity.getSupportActionBar().a() != position)
      this.activity.getSupportActionBar().a(position);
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
