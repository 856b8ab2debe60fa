/*
 * Appends a refreshed page to the category list and shows the error panel only when the list is
 * still empty.
 */
package com.alvotra.rss;

import android.view.View;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class CategoryRefreshCallback implements ResultListener {

	final CategoryIndexAdapter adapter;
	
	CategoryRefreshCallback(CategoryIndexAdapter adapter) 
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) 
	{
		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			for(Object object:result.getItems())
			{
				adapter.items.add(object);
			}
			
			result.getItems().clear();
			
			adapter.notifyDataSetChanged();
		}
		
		// Checked on the whole list, not on this result, so a failed load keeps the panel hidden
		// if earlier items remain.
		if(adapter.items.size() > 0)
			adapter.activity.errorPanel.setVisibility(View.GONE);
		else
			adapter.activity.errorPanel.setVisibility(View.VISIBLE);
	}
}
