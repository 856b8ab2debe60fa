/*
 * A Runnable that calls syncState on MainActivity's drawer toggle.
 */
package com.alvotra.rss;

class MainDrawerOpener implements Runnable
{
	final MainActivity activity;

	MainDrawerOpener(MainActivity activity)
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
