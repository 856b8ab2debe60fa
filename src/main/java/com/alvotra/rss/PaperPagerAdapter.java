/*
 * Gives the paper screen's pager one ArticleListFragment2 per category.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui2.ArticleListFragment2;

/**
 * One page per category of the paper in ListRegistry.backlog; page i shows category i.
 */
class PaperPagerAdapter extends FragmentPagerAdapter
{
	public PaperPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter calls getItem only for pages it has not yet created, so each page's
		// fragment is built once with its index.
		ArticleListFragment2 frag = new ArticleListFragment2();
		frag.setCategoryPosition(position);
		return frag;
	}

	@Override
	public int getCount()
	{
		// The count is read live from the shared backlog, so the pager must be notified after the
		// backlog changes.
		return ListRegistry.backlog.size();
	}
}
