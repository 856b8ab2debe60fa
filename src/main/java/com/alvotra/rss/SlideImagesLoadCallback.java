/*
 * Hands each fetched image URL to the pager fragment at the same index. A failed load changes
 * nothing.
 */
package com.alvotra.rss;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class SlideImagesLoadCallback implements ResultListener
{
	final SlideImagesActivity activity;
	private final SlideImagesPagerAdapter pagerAdapter;

	SlideImagesLoadCallback(SlideImagesActivity activity, SlideImagesPagerAdapter pagerAdapter)
	{
			this.activity = activity;
			this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) 
	{
		if(result.getStatus() == FeedStatus.Success)
		{
			// URLs past the number of fragments are dropped by setImageUrl's bounds check.
			for(int i=0;i<result.getItems().size();i++)
			{
				String url = (String)result.getItems().get(i);
				pagerAdapter.setImageUrl(i,url);
			}
		}
		else
			return;
	}
}
