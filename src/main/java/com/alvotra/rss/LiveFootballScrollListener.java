/*
 * Starts loading the next page of highlights when the list is scrolled near its end.
 */
package com.alvotra.rss;

import android.widget.AbsListView;

import com.alvotra.d.model.FeedItem;

class LiveFootballScrollListener implements AbsListView.OnScrollListener
{
	final LiveFootballActivity activity;

	LiveFootballScrollListener(LiveFootballActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Acts only when no load is running and showLatest is set. isLoading is set before the
		// request, so repeated onScroll calls start no second load. Example: with 20 rows, first
		// visible 14 and 5 visible, 14+5+1=20 >= 20 triggers a load.
		if (!this.activity.isLoading && this.activity.showLatest)
			if (this.activity.matchAdapter.getCount() > 0 && firstVisibleItem + visibleItemCount + 1 >= totalItemCount)
			{
				this.activity.isLoading = true;
				FeedItem lastItem = (FeedItem) this.activity.matchAdapter.getItem(this.activity.matchAdapter.getCount() - 1);
				// The last row's getMatchRel() value is what loadHighlights gets for the next
				// page.
				this.activity.loadHighlights(lastItem.getMatchRel(), this.activity.highQualityOnly, false, false);
			}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{}
}
