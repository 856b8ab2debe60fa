/*
 * A Runnable that opens LiveFootballActivity's drawer from the start edge.
 */
package com.alvotra.rss;

import android.view.Gravity;

class OpenDrawerTask implements Runnable
{
	final LiveFootballActivity activity;

	OpenDrawerTask(LiveFootballActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.drawerLayout.openDrawer(Gravity.START);
	}
}
