package com.alvotra.rss;

/**
 * Sets the activity's loading flag, then makes its skip-ads view visible.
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
    this.state.activity.loadingShown = true;
    this.state.activity.skipAdsView.setVisibility(0);
  }
}
