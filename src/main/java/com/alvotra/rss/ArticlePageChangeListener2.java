/*
 * Watches page selection in the article pager, asks the activity for more articles on the last
 * page, and flags the archive article at the selected position before notifying the activity. With
 * 20 pages, selecting position 19 triggers onLoadMore, but only while the archive is non-empty.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

class ArticlePageChangeListener2
  implements ViewPager.OnPageChangeListener
{
  final ArticlePagerSetupRunnable outer;

  ArticlePageChangeListener2(ArticlePagerSetupRunnable outer)
  {
    this.outer = outer;
  }

  @Override
  public void onPageSelected(int position)
  {
    // near the last page: fetch the next batch of articles
    if ((position >= -1 + this.outer.activity.pagerAdapter.getCount()) && (ListRegistry.archive.size() > 0))
      this.outer.activity.onLoadMore();
    // A position at or past the archive size skips the flag instead of throwing
    // IndexOutOfBoundsException.
    if (position < ListRegistry.archive.size())
      ((Article)ListRegistry.archive.get(position)).setBookmarked(true);
    this.outer.activity.onArticleSelected();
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
