/*
 * Called when a pinned-group article reload finishes. It ignores the result it is given and has
 * the reader activity rebuild its views.
 */
package com.alvotra.rss;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.ResultListener;

class PinnedGroupArticleReloadCallback implements ResultListener {

	final PinnedGroupArticleActivity activity;

	PinnedGroupArticleReloadCallback(PinnedGroupArticleActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * PinnedGroupArticleLoader returns no result (null): it has already put the newer articles in
	 * front of the archive and moved articleIndex on, so only the views are built here.
	 */
	@Override
	public void onWorkCompleted(FeedResult ignored)
	{
		activity.setupViews();
	}
}
