/*
 * Plays the first address a feed task resolved, or shows a resolve error toast when none came
 * back.
 */
package com.alvotra.rss;

import android.widget.Toast;

import com.alvotra.feed.FeedTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class VideoClipResolveCallback implements ResultListener {

	final VideoClipActivity activity;
	private final FeedTask feedTask;
	
	VideoClipResolveCallback(VideoClipActivity activity,FeedTask feedTask)
	{
		this.activity = activity;
		this.feedTask = feedTask;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) {
		
		// The task's rules are cleared on every outcome before the result is read.
		feedTask.clearRules();
		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			// Only the first item is used, as text.
			activity.playDirectUrl(result.getItems().get(0).toString());
		}
		else
		{
			Toast.makeText(activity, activity.getString(R.string.lfb_resolve_uri_error), Toast.LENGTH_LONG).show();
		}
	}
}
