/*
 * Starts loadNewer whenever scrolling brings the list within one row of its end.
 */
package com.alvotra.rss;

import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {

	final V4CategoryIndexActivity activity;
	
	CategoryScrollListener(V4CategoryIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) 
	{
		// Example: first 10 + visible 8 + 1 = 19 >= total 19, so it fires.
		if(firstVisibleItem + visibleItemCount + 1 >= totalItemCount)
		{
			activity.adapter.loadNewer();	
		}
	}
}
