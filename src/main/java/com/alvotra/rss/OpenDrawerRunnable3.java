package com.alvotra.rss;

/**
 * Calls the drawer layout's openDrawer with a fixed argument when run.
 */
class OpenDrawerRunnable3
  implements Runnable
{
  final ArticleActivityv2 activity;

  OpenDrawerRunnable3(ArticleActivityv2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.drawerLayout.openDrawer(8388611);
  }
}
