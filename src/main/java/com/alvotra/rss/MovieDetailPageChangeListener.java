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
	public void onPageSelected(int id)
	{
		// setSelectedNavigationItem(id) is called only when getSelectedNavigationIndex() differs from id.
		if (this.activity.getSupportActionBar().getSelectedNavigationIndex() != id)
			this.activity.getSupportActionBar().setSelectedNavigationItem(id);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{}

	@Override
	public void onPageScrollStateChanged(int id)
	{}
}
