package com.alvotra.rss;

import android.view.View;

/**
 * Enables clip navigation again, then makes the activity's skip-ads view visible.
 */
class ShowLoadingRunnable
  implements Runnable
{
  final VideoClipTimerTask task;

  ShowLoadingRunnable(VideoClipTimerTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    this.task.activity.clipsEnabled = true;
    this.task.activity.skipAdsView.setVisibility(View.VISIBLE);
  }
}
