package com.alvotra.rss;

import android.view.View;

class SearchWaitRunnable implements Runnable
{
	final SearchActivity activity;
	
	SearchWaitRunnable(SearchActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Submits the stored query once the search view exists. With no query, it hides the progress
	 * bar and shows the empty view instead.
	 */
	public void run()
	{
		if(activity.queryPattern != null)
		{
			// wait, without holding the main thread, until the search view has been set up
			if(activity.searchView == null)
			{
				activity.resultsList.postDelayed(this, 500);
				return;
			}
				
			activity.searchView.setQuery(activity.queryPattern, true);
		}
		else
		{
			activity.progressBar.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
