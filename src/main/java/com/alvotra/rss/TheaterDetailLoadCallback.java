/*
 * Replaces the theater adapter's items with the fetched movies, wrapping the clear and the adds
 * between pause and resume.
 */
package com.alvotra.rss;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class TheaterDetailLoadCallback implements ResultListener {

	final TheaterDetailActivity activity;
	
	TheaterDetailLoadCallback(TheaterDetailActivity activity)
	{
		this.activity = activity;
	}
		
	@Override
	public void onWorkCompleted(FeedResult result) 
	{
		// A failed or empty result leaves the current items in place.
		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			activity.adapter.pause();
			activity.adapter.clear();
			
			for(Object movie:result.getItems())
			{
				activity.adapter.addItem(movie);
			}
			
			result.getItems().clear();
			
			activity.adapter.resume();
		}
	}
	
}
