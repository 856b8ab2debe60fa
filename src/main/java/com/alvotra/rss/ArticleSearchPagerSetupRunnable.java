/*
 * When run, attaches the search page listener to the activity's pager, passing itself so the
 * listener can reach the activity.
 */
package com.alvotra.rss;

class ArticleSearchPagerSetupRunnable
  implements Runnable
{
  final ArticleSearchActivity activity;

  ArticleSearchPagerSetupRunnable(ArticleSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.viewPager.setOnPageChangeListener(new ArticleSearchPageChangeListener(this));
  }
}
