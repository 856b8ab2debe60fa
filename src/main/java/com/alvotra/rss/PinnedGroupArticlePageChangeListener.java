/*
 * Reacts to page changes in the pinned-group reader. Reaching the last page asks the activity for
 * more articles. The shown archive entry is marked bookmarked, the options menu is rebuilt, and
 * the drawer list selection follows the page.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

class PinnedGroupArticlePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ArticlePagerListenerRunnable runnable;

  PinnedGroupArticlePageChangeListener(ArticlePagerListenerRunnable runnable)
  {
    this.runnable = runnable;
  }

  /**
   * The last page loads more only if the archive already holds articles. The selected archive
   * entry is then bookmarked, the menu rebuilt for it and the drawer list moved to it.
   */
  @Override
  public void onPageSelected(int position)
  {
    // near the last page: fetch the next batch of articles
    if ((position >= -1 + this.runnable.activity.pagerAdapter.getCount()) && (ListRegistry.archive.size() > 0))
      this.runnable.activity.onLoadMore();
    // The bounds check leaves a page past the archive's end without a bookmark instead of reading
    // past the list.
    if (position < ListRegistry.archive.size())
      ((Article)ListRegistry.archive.get(position)).setBookmarked(true);
    // The slideshow item depends on the current article.
    this.runnable.activity.supportInvalidateOptionsMenu();
    // The drawer gets the same index as the pager, so both count over the archive in the same
    // order.
    this.runnable.activity.drawerFragment.setSelectedIndex(position);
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
