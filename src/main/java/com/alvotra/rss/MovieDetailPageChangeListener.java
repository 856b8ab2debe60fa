/*
 * Keeps the action bar's selected navigation item in step with the movie detail pager. The scroll
 * callbacks do nothing.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

class MovieDetailPageChangeListener implements ViewPager.OnPageChangeListener
{
	final MovieDetailActivity activity;

	MovieDetailPageChangeListener(MovieDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		// setSelectedNavigationItem(position) is called only when getSelectedNavigationIndex() differs from position.
		if (this.activity.getSupportActionBar().getSelectedNavigationIndex() != position)
			this.activity.getSupportActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{}

	@Override
	public void onPageScrollStateChanged(int state)
	{}
}
