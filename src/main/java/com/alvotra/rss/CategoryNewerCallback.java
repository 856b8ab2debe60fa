package com.alvotra.rss;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class CategoryNewerCallback implements ResultListener {

	final CategoryIndexAdapter adapter;
	
	CategoryNewerCallback(CategoryIndexAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * On a non-empty success, results are appended after the existing items. loadingNewer is
	 * cleared on every outcome, so an empty or failed page leaves the list free to load again.
	 */
	@Override
	public void onWorkCompleted(FeedResult result) {

		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			for(Object o:result.getItems())
				adapter.items.add(o);

			result.getItems().clear();

			adapter.notifyDataSetChanged();
		}
		adapter.loadingNewer = false;
	}
}
