/*
 * Runs on the Timer's thread, so it hands the view work to the UI thread.
 */
package com.alvotra.rss;

import java.util.TimerTask;

class VideoClipTimerTask extends TimerTask {

	final VideoClipActivity activity;
	
	VideoClipTimerTask(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new ShowLoadingRunnable(this));
	}
}
