/*
 * Watches page changes in the article pager and asks the activity for more articles when the last
 * page is reached.
 */
package com.alvotra.rss;

import android.support.v4.view.ViewPager;

import com.alvotra.rss.model.ListRegistry;

class ArticleIndexPageListener implements ViewPager.OnPageChangeListener {

	final ArticleIndexSetupRunnable parent;

	ArticleIndexPageListener(ArticleIndexSetupRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
		int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) 
	{
		// Example: with 10 pages, selecting position 9 triggers onLoadMore, but an empty archive
		// never does.
		if(position>= parent.activity.pagerAdapter.getCount()-1 && ListRegistry.archive.size() > 0)
		{
			parent.activity.onLoadMore();
		}
		parent.activity.updateViews();
	}
}
