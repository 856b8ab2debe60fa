/*
 * On each page selection in the search pager, flags the archive article at that position and
 * notifies the search activity; unlike the article pager, nothing more is loaded here.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

class ArticleSearchPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ArticleSearchPagerSetupRunnable outer;

  ArticleSearchPageChangeListener(ArticleSearchPagerSetupRunnable outer)
  {
    this.outer = outer;
  }

  @Override
  public void onPageSelected(int position)
  {
    // Positions at or beyond the archive size skip the flag but still notify the activity.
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
