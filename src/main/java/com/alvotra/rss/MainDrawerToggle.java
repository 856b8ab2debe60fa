/*
 * A drawer toggle for MainActivity. Its constructor arguments go to ActionBarDrawerToggle, and its
 * open and close callbacks only call the superclass, the same as LiveFootballDrawerToggle apart
 * from the activity type.
 */
package com.alvotra.rss;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle
{
	final MainActivity activity;

	MainDrawerToggle(MainActivity activity, Activity drawerActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes)
	{
		super(drawerActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View view)
	{
		super.onDrawerOpened(view);
	}

	@Override
	public void onDrawerClosed(View view)
	{
		super.onDrawerClosed(view);
	}
}
