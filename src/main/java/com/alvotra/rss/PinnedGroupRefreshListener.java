/*
 * Starts a pull-to-refresh on the pinned-group screen by showing the top progress bar and having
 * the article adapter refresh; the adapter's onRefreshed callback hides the bar again.
 */
package com.alvotra.rss;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PinnedGroupRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final PinnedGroupActivity activity;

	PinnedGroupRefreshListener(PinnedGroupActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Shows the top progress bar and puts newer articles in front; the adapter's onRefreshed hides
	 * the bar and ends the pull.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.articleAdapter.refresh();
	}
}
