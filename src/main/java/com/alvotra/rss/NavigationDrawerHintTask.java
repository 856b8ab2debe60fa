/*
 * A Runnable that opens MainActivity's drawer from the start edge. MainLoadListener posts it once,
 * delayed, as a first-run hint.
 */
package com.alvotra.rss;

import android.view.Gravity;

class NavigationDrawerHintTask implements Runnable
{
	final MainLoadListener loadListener;

	NavigationDrawerHintTask(MainLoadListener loadListener)
	{
		super();
		this.loadListener = loadListener;
	}

	@Override
	public void run()
	{
		this.loadListener.activity.drawerLayout.openDrawer(Gravity.START);
	}
}
