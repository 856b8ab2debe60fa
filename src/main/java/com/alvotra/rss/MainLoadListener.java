/*
 * Finishes MainActivity's setup once MainLoadTask reports back. The progress view is always
 * hidden. On failure the error view is shown. On success it enables search, sets up list
 * navigation with a TopicSpinnerAdapter, calls onCategoriesLoaded, and attaches a MainPagerAdapter
 * and page listener to the view pager. On the first success it also opens the drawer as a hint.
 */
package com.alvotra.rss;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.rss.adapter.TopicSpinnerAdapter;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class MainLoadListener implements ResultListener
{
	final MainActivity activity;

	MainLoadListener(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onWorkCompleted(FeedResult result)
	{
		this.activity.findViewById(R.id.progress).setVisibility(View.GONE);
		if (result.getStatus() != FeedStatus.Success)
			this.activity.errorView.setVisibility(View.VISIBLE);
		else
		{
			this.activity.searchEnabled = true;
			// add tab pager
			this.activity.supportInvalidateOptionsMenu();
			// The action bar's themed context is used to build the spinner adapter.
			Context context = this.activity.getSupportActionBar().getThemedContext();
			this.activity.spinnerAdapter = new TopicSpinnerAdapter(context, this.activity.getString(R.string.app_name));
			this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
			this.activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			// The activity itself receives the navigation selection callbacks.
			this.activity.getSupportActionBar().setListNavigationCallbacks(this.activity.spinnerAdapter, this.activity);
			this.activity.onCategoriesLoaded();
			this.activity.viewPager.setVisibility(View.VISIBLE);
			// The pager adapter is built after the categories load, because its page count comes
			// from ListRegistry.entries, which MainLoadTask fills.
			this.activity.pagerAdapter = new MainPagerAdapter(this.activity, this.activity.getSupportFragmentManager());
			this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
			// The page listener gets this load listener and reaches the activity through it.
			this.activity.viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
			// learn drawer
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
			if (prefs.getBoolean("navigation_drawer_learned", false))
				;
			else
			{
				// The flag is saved before the hint is posted, so the drawer opens by itself only
				// on the first successful load, 500 ms later.
				prefs.edit().putBoolean("navigation_drawer_learned", true).commit();
				this.activity.drawerLayout.postDelayed(new NavigationDrawerHintTask(this), 500);
			}
		}
	}
}
