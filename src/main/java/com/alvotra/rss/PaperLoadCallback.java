/*
 * Handles the end of the category load for the paper screen. On success it turns the action bar
 * into list navigation over the paper's sections. It then gives the pager a PaperPagerAdapter
 * sized from ListRegistry.backlog and attaches a PaperPageChangeListener. That listener keeps the
 * pager page and the list selection in step.
 */
package com.alvotra.rss;

import android.content.Context;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.rss.adapter.SectionSpinnerAdapter;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class PaperLoadCallback implements ResultListener
{
	final PaperActivity activity;

	PaperLoadCallback(PaperActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * On success the categories in ListRegistry.backlog become the list navigation and the pager
	 * pages. The progress bar is hidden either way.
	 */
	@Override
	public void onWorkCompleted(FeedResult result)
	{
		this.activity.showProgress(false);
		if (result.getStatus() != FeedStatus.Success)
			Toast.makeText(this.activity, R.string.network_error, Toast.LENGTH_LONG).show();
		else
		{
			Context context = this.activity.getSupportActionBar().getThemedContext();
			// The spinner adapter is built with the action bar's themed context, so its rows match
			// the bar's theme rather than the activity's.
			this.activity.paperListAdapter = new SectionSpinnerAdapter(context, this.activity.paperName);
			this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
			this.activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			// The activity itself receives list-navigation selections, so picking a section there
			// is handled by the activity.
			this.activity.getSupportActionBar().setListNavigationCallbacks(this.activity.paperListAdapter, this.activity);
			this.activity.pagerAdapter = new PaperPagerAdapter(this.activity.getSupportFragmentManager());
			this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
			// One listener object serves both as the page-change listener and as the runnable
			// posted below.
			PaperPageChangeListener listener = new PaperPageChangeListener(this.activity);
			this.activity.viewPager.setOnPageChangeListener(listener);
			// Posted so that it runs once the pager has added its first page.
			this.activity.viewPager.post(listener);
		}
	}
}
