package com.alvotra.rss;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

class CategoryRefreshListener implements l {

	final V4CategoryIndexActivity activity;
	
	CategoryRefreshListener(V4CategoryIndexActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Posts a CategoryRefreshRunnable to the list view, then calls loadOlder only when both
	 * adapter and category are set.
	 */
	@Override
	public void a(e result) 
	{
		if(activity.listView != null)
			activity.listView.post(new CategoryRefreshRunnable(this));
		
		if(activity.adapter != null && activity.category != null)
		{
			activity.adapter.loadOlder();
		}
	}

}
