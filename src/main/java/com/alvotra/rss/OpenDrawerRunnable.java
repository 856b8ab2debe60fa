/*
 * Opens the start-edge drawer of the given schedule activity each time it runs.
 */
package com.alvotra.rss;

import android.view.Gravity;

class OpenDrawerRunnable implements Runnable {
	final FootballScheduleActivity activity;
	OpenDrawerRunnable(FootballScheduleActivity activity){
		this.activity = activity;
	}
	@Override public void run(){
		activity.drawerLayout.openDrawer(Gravity.START);
	}
}
