/*
 * Loads older pinned-group articles as the grid scrolls near its end. Only onScroll acts; changes
 * of scroll state are ignored.
 */
package com.alvotra.rss;

import android.widget.AbsListView;

class PinnedGroupScrollListener implements AbsListView.OnScrollListener {

	final PinnedGroupActivity activity;

	PinnedGroupScrollListener(PinnedGroupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// Fires within one item of the end; the adapter's loading flag stops repeated calls from
		// stacking loads.
		if (firstVisibleItem + visibleItemCount + 1 >= totalItemCount
				&& activity.articleAdapter.getCount() > 0)
		{
			// For example, firstVisibleItem 5, 4 visible and 10 in total give 5 + 4 + 1 = 10 >=
			// 10, so older articles load; the getCount check stops this while the grid is still
			// empty.
			activity.articleAdapter.loadOlder();
		}
	}
}
