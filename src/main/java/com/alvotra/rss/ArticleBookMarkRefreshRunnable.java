/*
 * When run, syncs the bookmark activity's drawer toggle indicator with the drawer's current open
 * or closed state.
 */
package com.alvotra.rss;

class ArticleBookMarkRefreshRunnable
  implements Runnable
{
  final ArticleBookMarkActivity activity;

  ArticleBookMarkRefreshRunnable(ArticleBookMarkActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.drawerToggle.syncState();
  }
}
