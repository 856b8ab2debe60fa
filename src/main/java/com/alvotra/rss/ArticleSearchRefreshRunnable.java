/*
 * When run, syncs the search activity's drawer toggle indicator with the drawer's state.
 */
package com.alvotra.rss;

class ArticleSearchRefreshRunnable
  implements Runnable
{
  final ArticleSearchActivity activity;

  ArticleSearchRefreshRunnable(ArticleSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.drawerToggle.syncState();
  }
}
