package com.alvotra.rss;

import android.view.View;

/**
 * Enables clip navigation again, then makes the activity's skip-ads view visible.
 */
class ShowLoadingRunnable
  implements Runnable
{
  final VideoClipTimerTask state;

  ShowLoadingRunnable(VideoClipTimerTask task)
  {
    this.state = task;
  }

  @Override
  public void run()
  {
    this.state.activity.clipsEnabled = true;
    this.state.activity.skipAdsView.setVisibility(View.VISIBLE);
  }
}
