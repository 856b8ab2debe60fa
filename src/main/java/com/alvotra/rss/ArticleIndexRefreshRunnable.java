/*
 * Syncs the activity's drawer toggle with the drawer's current state when run.
 */
package com.alvotra.rss;

class ArticleIndexRefreshRunnable implements Runnable {

	final V4ArticleIndexActivity activity;
	
	ArticleIndexRefreshRunnable(V4ArticleIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.drawerToggle.syncState();
	}
}
