/*
 * Prepends a fetched page to the category list and ends the load.
 */
package com.alvotra.rss;

import android.view.View;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class CategoryOlderCallback implements ResultListener{

	final CategoryIndexAdapter adapter;
	
	CategoryOlderCallback(CategoryIndexAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) {

		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			// Inserting from the end at index 0 keeps the page's order: [A, B, C] inserts C, then
			// B, then A, giving A, B, C ahead of the old items.
			for(int i=result.getItems().size()-1;i>=0;i--)
			{
				adapter.items.add(0,result.getItems().get(i));
			}

			result.getItems().clear();

			adapter.notifyDataSetChanged();
		}
		
		adapter.loadingOlder = false;
		adapter.activity.progressBar.setVisibility(View.GONE);
	}
}
