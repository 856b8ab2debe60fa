/*
 * Adds fetched rules to the shared vkLinks list and, like the other load callbacks, counts down
 * pendingLoads.
 */
package com.alvotra.rss;

import com.alvotra.feed.FeedRule;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class VideoClipSecondaryListCallback implements ResultListener {

	final VideoClipActivity activity;
	
	VideoClipSecondaryListCallback(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) {
		
        if(result.getStatus()== FeedStatus.Success)
        {
        	for(Object item:result.getItems())
        	{
        		VideoClipActivity.vkLinks.add((FeedRule)item);
        	}
        }

        // Whichever callback brings pendingLoads to zero starts the current clip, and a failed
        // load still counts.
        synchronized(activity)
        {
        	activity.pendingLoads--;
        	if(activity.pendingLoads == 0)
        		activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
		}
	}
}
