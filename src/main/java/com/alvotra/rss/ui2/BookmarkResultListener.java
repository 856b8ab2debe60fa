/*
 * Callback handed to the bookmark dialog: whatever DialogResult it delivers, it calls
 * notifyAdapter on the fragment it was built with, so every grid row is rebound.
 */
package com.alvotra.rss.ui2;

import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.component.DialogResult;

/**
 * Redraws the fragment's grid once the bookmark dialog closes, whatever the result.
 */
class BookmarkResultListener implements FeedItemListener {
	final ArticleListFragment2 fragment;

	BookmarkResultListener(ArticleListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFeedItem(DialogResult dialogResult) {
		fragment.notifyAdapter();
	}
}
