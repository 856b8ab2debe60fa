/*
 * Adds fetched rules to the activity's shared dailymotionLinks list, then counts down the pending
 * loads.
 */
package com.alvotra.rss;

import com.alvotra.feed.FeedRule;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class VideoClipPrimaryListCallback implements ResultListener {

	final VideoClipActivity activity;
	
	VideoClipPrimaryListCallback(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) {
		
        if(result.getStatus()== FeedStatus.Success)
        {
        	for(Object item:result.getItems())
        	{
        		VideoClipActivity.dailymotionLinks.add((FeedRule)item);
        	}
        }

        // Shares the activity lock with the other load callbacks, so the last one to finish,
        // failed or not, starts the current clip.
        synchronized(activity)
        {
        	activity.pendingLoads--;
        	if(activity.pendingLoads == 0)
        		activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
		}
	}
}
