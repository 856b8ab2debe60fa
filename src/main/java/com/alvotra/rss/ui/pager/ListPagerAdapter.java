/*
 * Supplies a view pager with one ArticleWebFragment per entry in ListRegistry.archive, building
 * each page from its position; the page count is the archive's size whenever the pager asks.
 */
package com.alvotra.rss.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui2.ArticleWebFragment;

public class ListPagerAdapter extends FragmentPagerAdapter {

	public ListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return ArticleWebFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return ListRegistry.archive.size();
	}

}
