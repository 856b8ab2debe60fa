/*
 * Keeps the action bar list navigation in step with the pager and asks the selected page's
 * fragment to load its category. It reaches MainActivity through the MainLoadListener that created
 * it.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvotra.rss.ui2.ArticleListFragment2;

class MainPageChangeListener implements ViewPager.OnPageChangeListener
{
	final MainLoadListener loadListener;

	MainPageChangeListener(MainLoadListener loadListener)
	{
		super();
		this.loadListener = loadListener;
	}

	@Override
	public void onPageSelected(int position)
	{
		// setSelectedNavigationItem(position) is called only when getSelectedNavigationIndex() differs from position.
		if (this.loadListener.activity.getSupportActionBar().getSelectedNavigationIndex() != position)
			this.loadListener.activity.getSupportActionBar().setSelectedNavigationItem(position);
		// Only pages whose fragment is an ArticleListFragment2 load a category, at position minus
		// one because page 0 is the pinned page. For example, page 3 loads category 2.
		String baseTag = this.loadListener.activity.getPageTag(position);
		Fragment frag = this.loadListener.activity.getSupportFragmentManager().findFragmentByTag(baseTag);
		if (frag != null)
			if (frag instanceof ArticleListFragment2)
			{
				ArticleListFragment2 articleListFrag = (ArticleListFragment2) frag;
				articleListFrag.loadCategory(position - 1);
			}
		// The progress bar is hidden after every page change.
		this.loadListener.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{}

	@Override
	public void onPageScrollStateChanged(int state)
	{}
}
