/*
 * Wraps the support-library drawer toggle and keeps a reference to the schedule activity. Both
 * drawer callbacks only forward to the base class, so open and close behave exactly as in
 * ActionBarDrawerToggle.
 */
package com.alvotra.rss;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class FootballDrawerToggle extends ActionBarDrawerToggle {
	final FootballScheduleActivity activity;
	/**
	 * The base toggle is bound to drawerActivity; the separate activity argument is only stored.
	 */
	FootballDrawerToggle(FootballScheduleActivity activity, Activity drawerActivity,
			DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(drawerActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
	}
	
	@Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
