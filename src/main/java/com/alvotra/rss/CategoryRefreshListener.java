/*
 * Handles pull-to-refresh on the category list by ending the pull indicator and starting
 * loadOlder.
 */
package com.alvotra.rss;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CategoryRefreshListener implements OnRefreshListener {

	final V4CategoryIndexActivity activity;
	
	CategoryRefreshListener(V4CategoryIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) 
	{
		// The indicator is ended right away through a posted runnable, not when the load finishes.
		if(activity.listView != null)
			activity.listView.post(new CategoryRefreshRunnable(this));
		
		if(activity.adapter != null && activity.category != null)
		{
			activity.adapter.loadOlder();
		}
	}

}
