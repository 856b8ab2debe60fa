/*
 * Receives a finished article page and appends it to the shared archive that backs the article
 * pager, then refreshes the pager and the navigation fragment.
 */
package com.alvotra.rss;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class ArticleIndexLoadCallback implements ResultListener
{
	final V4ArticleIndexActivity activity;
	
	ArticleIndexLoadCallback(V4ArticleIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) 
	{
    	if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
    	{
    		for(Object obj:result.getItems())
    		{
    	    	ListRegistry.archive.add(obj);
    		}
    		
        	result.getItems().clear();
    		
    		activity.pagerAdapter.notifyDataSetChanged();
        	activity.navigationFragment.onArticlesLoaded();
    	}
    	
    	// Reset on every outcome, so a failed or empty page still allows another load.
    	activity.loading = false;
	}
}
