/*
 * Keeps the paper screen's pager and its action-bar list selection in step, and starts a category
 * load in the page's fragment when that page is selected. It also runs as a Runnable, so that the
 * first page, which no page-change callback announces, gets loaded too.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alvotra.rss.ui2.ArticleListFragment2;

class PaperPageChangeListener implements ViewPager.OnPageChangeListener, Runnable
{
	final PaperActivity activity;

	PaperPageChangeListener(PaperActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		// A selection that already matches is not set again, so the navigation callback is not
		// fired a second time for the same index.
		if (this.activity.getSupportActionBar().getSelectedNavigationIndex() != position)
			this.activity.getSupportActionBar().setSelectedNavigationItem(position);
		// The fragment is found through the activity's page tag; if the pager has not added that
		// page yet, the lookup finds nothing and no load starts.
		Fragment frag = this.activity.getSupportFragmentManager().findFragmentByTag(this.activity.getPageTag(position));
		// Page i shows category i: unlike the home pager, there is no pinned page before them.
		if (frag instanceof ArticleListFragment2)
			((ArticleListFragment2) frag).loadCategory(position);
	}

	/**
	 * Loads the page shown first, which no page change announces.
	 */
	@Override
	public void run()
	{
		onPageSelected(this.activity.viewPager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{}

	@Override
	public void onPageScrollStateChanged(int state)
	{}
}
