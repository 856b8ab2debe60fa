/*
 * A Runnable that attaches a new PinnedGroupArticlePageChangeListener to the reader's pager; the
 * listener reaches the activity through this runnable's field.
 */
package com.alvotra.rss;

/**
 * Installs the pinned-group reader's page-change listener each time it runs.
 */
class ArticlePagerListenerRunnable
  implements Runnable
{
  final PinnedGroupArticleActivity activity;

  ArticlePagerListenerRunnable(PinnedGroupArticleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.viewPager.setOnPageChangeListener(new PinnedGroupArticlePageChangeListener(this));
  }
}
