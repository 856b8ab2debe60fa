package com.alvotra.rss;

/**
 * Sets the activity's loading flag, then makes its loading view visible.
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
    this.state.activity.loadingView.setVisibility(0);
  }
}
