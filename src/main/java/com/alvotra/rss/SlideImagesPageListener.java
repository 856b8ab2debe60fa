/*
 * Updates the slide activity's title with the page's position each time a page is selected. Scroll
 * events are ignored.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

class SlideImagesPageListener implements ViewPager.OnPageChangeListener {

	final SlideImagesActivity activity;
	
	SlideImagesPageListener(SlideImagesActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) 
	{
		activity.updateTitle(position);
	}
}
