/*
 * Handles the result of ArticleAdapter2.loadNewer. On success with items, it appends them to the
 * end of articles, stores the result's count through setMode, refreshes the list and clears
 * loading. onNewerLoaded fires on every outcome.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class NewerLoadCallback implements ResultListener {
	
	final ArticleAdapter2 owner;

	NewerLoadCallback(ArticleAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void onWorkCompleted(FeedResult result) {
		if (result.getStatus() == FeedStatus.Success
				&& result.getItems().size() > 0) {

			for (Object item : result.getItems()) {
				owner.articles.add(item);
			}

			result.getItems().clear();
			owner.setMode(result.getCount());
			owner.notifyDataSetChanged();
			owner.loading = false;

		}
		if (owner.listener != null)
			owner.listener.onNewerLoaded();
	}
}
