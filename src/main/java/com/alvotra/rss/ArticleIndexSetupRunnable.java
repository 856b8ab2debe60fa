/*
 * Attaches the page listener to the pager, marks the menu shown, then refreshes the activity's
 * views.
 */
package com.alvotra.rss;

class ArticleIndexSetupRunnable implements Runnable {

	final V4ArticleIndexActivity activity;
	
	ArticleIndexSetupRunnable(V4ArticleIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
	    activity.pager.setOnPageChangeListener(new ArticleIndexPageListener(this));
	    activity.menuHidden = false;	
		activity.updateViews();
	}
}
