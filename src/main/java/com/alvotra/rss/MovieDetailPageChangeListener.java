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
	public void a(int id)
	{
		// h().a(id) is called only when h().a() differs from id.
		if (this.activity.h().a() != id)
			this.activity.h().a(id);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{}

	@Override
	public void b(int id)
	{}
}
