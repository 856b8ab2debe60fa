/*
 * Load-more trigger for ArticleListFragment2's grid.
 */
package com.alvotra.rss.ui2;

import android.widget.AbsListView;

/**
 * Asks the fragment's adapter for older articles once the grid is scrolled to its end. The adapter
 * ignores the call while a load is running.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
	final ArticleListFragment2 fragment;

	GridScrollListener(ArticleListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires while at most one item is left below the view: first 10, visible 6 and total 17
		// give 17 >= 17. The count check keeps an empty grid, where 0 + 0 + 1 >= 0, from asking
		// for older articles.
		if (fragment.adapter != null && fragment.adapter.getCount() > 0
				&& firstVisibleItem + visibleItemCount + 1 >= totalItemCount) {
			fragment.adapter.loadOlder();
		}
	}
}
