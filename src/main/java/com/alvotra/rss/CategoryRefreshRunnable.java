/*
 * Ends the pull-to-refresh indicator. It is posted to the list, so it runs on the UI thread.
 */
package com.alvotra.rss;

class CategoryRefreshRunnable implements Runnable {

	final CategoryRefreshListener parent;
	
	CategoryRefreshRunnable(CategoryRefreshListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.listView.onRefreshComplete();
	}
}
