/*
 * Puts a trailer link at the front of the clip list when one is returned, then counts down the
 * pending loads like the other load callbacks.
 */
package com.alvotra.rss;

import com.alvotra.rss.model.SessionToken;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class VideoTrailerCallback implements ResultListener {
	
	final VideoClipActivity activity;
	
	VideoTrailerCallback(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) {

		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			SessionToken clip = (SessionToken)result.getItems().get(0);
			// Inserting at index 0 shifts the other links up by one.
			activity.videoLinks.add(0,String.format("http://news-service.example/RequestMovieTrailer.ashx?UUID=%s&Quality=480&Ext=mp4", clip.getAdsClipId()));
			
			// With a trailer queued, skip is enabled and the next button is turned off.
			activity.skipAdsEnabled = true;
			activity.clipsEnabled = false;
		}

		result.getItems().clear();
		
		synchronized(activity)
		{
			activity.pendingLoads--;
			if(activity.pendingLoads == 0)
				activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
		}
	}
}
