/*
 * Listens for the article dialog to close on the pinned-group screen. It redraws the article grid
 * whatever the dialog's result was.
 */
package com.alvotra.rss;

import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.component.DialogResult;

class PinnedGroupDataListener implements FeedItemListener {

	final PinnedGroupActivity activity;

	PinnedGroupDataListener(PinnedGroupActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Ignores the result and only redraws the grid, so a bookmarked article shows ticked.
	 */
	@Override
	public void onFeedItem(DialogResult result) {

		activity.articleAdapter.notifyDataSetChanged();

	}
}
