package com.alvotra.rss;

import android.view.Gravity;

/**
 * Opens the article reader's drawer when run.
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
    this.activity.drawerLayout.openDrawer(Gravity.START);
  }
}
