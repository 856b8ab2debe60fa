/*
 * A Runnable that calls syncState on the reader's drawer toggle, so the toggle icon matches
 * whether the drawer is open or closed.
 */
package com.alvotra.rss;

/**
 * Re-syncs the pinned-group reader's drawer toggle with the drawer state.
 */
class ArticlePagerRefreshRunnable
  implements Runnable
{
  final PinnedGroupArticleActivity activity;

  ArticlePagerRefreshRunnable(PinnedGroupArticleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.drawerToggle.syncState();
  }
}
