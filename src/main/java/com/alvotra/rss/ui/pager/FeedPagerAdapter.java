package com.alvotra.rss.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.y;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui2.ArticleFragment;

public class FeedPagerAdapter extends af {

	public FeedPagerAdapter(y fm) {
		super(fm);
	}

	@Override
	public Fragment a(int position) {
		return ArticleFragment.newInstance(position);
	}

	/**
	 * One page per entry of ListRegistry.archive; each position goes to
	 * ArticleFragment.newInstance.
	 */
	@Override
	public int b() {
		return ListRegistry.archive.size();
	}
}
