/*
 * When run, installs the article page listener on the activity's pager; the listener reaches the
 * activity through this runnable's field.
 */
package com.alvotra.rss;

class ArticlePagerSetupRunnable
  implements Runnable
{
  final ArticleActivityv2 activity;

  ArticlePagerSetupRunnable(ArticleActivityv2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.viewPager.setOnPageChangeListener(new ArticlePageChangeListener2(this));
  }
}
