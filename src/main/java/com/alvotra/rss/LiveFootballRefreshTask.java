/*
 * A Runnable that calls syncState on the activity's drawer toggle so its indicator matches the
 * drawer state.
 */
package com.alvotra.rss;

class LiveFootballRefreshTask implements Runnable
{
	final LiveFootballActivity activity;

	LiveFootballRefreshTask(LiveFootballActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.drawerToggle.syncState();
	}
}
