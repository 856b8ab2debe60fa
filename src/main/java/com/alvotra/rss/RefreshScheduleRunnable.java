/*
 * Re-syncs the schedule activity's drawer toggle indicator with the drawer's current state each
 * time it runs.
 */
package com.alvotra.rss;

class RefreshScheduleRunnable implements Runnable {
	final FootballScheduleActivity activity;
	RefreshScheduleRunnable(FootballScheduleActivity activity){
		this.activity = activity;
	}
	@Override
	public void run(){
		activity.drawerToggle.syncState();
	}
}
