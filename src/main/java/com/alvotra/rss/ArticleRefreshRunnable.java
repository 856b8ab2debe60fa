/*
 * When run, syncs the article activity's drawer toggle indicator with the drawer's state.
 */
package com.alvotra.rss;

class ArticleRefreshRunnable
  implements Runnable
{
  final ArticleActivityv2 activity;

  ArticleRefreshRunnable(ArticleActivityv2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.drawerToggle.syncState();
  }
}
