/*
 * Supplies MainActivity's pages. Page 0 is the PinnedGroupFragment made in the constructor. Each
 * later page is an ItemFragment for category position minus one, created on first request and kept
 * in the list. The page count is one more than the number of registry entries.
 */
package com.alvotra.rss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui2.ArticleListFragment2;
import com.alvotra.rss.ui2.ItemFragment;
import com.alvotra.rss.ui2.PinnedGroupFragment;

import java.util.LinkedList;
import java.util.List;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
	final MainActivity activity;
	List fragments = new LinkedList();

	public MainPagerAdapter(MainActivity activity, FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
		this.fragments.add(new PinnedGroupFragment());
	}

	@Override
	public Fragment getItem(int position)
	{
		if (position == 0)
			return (Fragment) this.fragments.get(position);
		// If position 4 is asked for while only page 0 exists, the loop adds fragments for pages 1
		// to 4 with category positions 0 to 3, then returns page 4.
		while (position >= this.fragments.size())
			for (int i = this.fragments.size(); i <= position; ++i)
			{
				ArticleListFragment2 frag = new ItemFragment();
				frag.setCategoryPosition(i - 1);
				this.fragments.add(frag);
			}
		return (Fragment) this.fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return ListRegistry.entries.size() + 1;
	}
}
