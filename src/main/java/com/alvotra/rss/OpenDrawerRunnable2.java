/*
 * A Runnable that opens the pinned-group reader's drawer from the start edge, which is the left in
 * left-to-right layouts.
 */
package com.alvotra.rss;

import android.view.Gravity;

/**
 * Opens the pinned-group reader's drawer when run.
 */
class OpenDrawerRunnable2
  implements Runnable
{
  final PinnedGroupArticleActivity activity;

  OpenDrawerRunnable2(PinnedGroupArticleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.drawerLayout.openDrawer(Gravity.START);
  }
}
