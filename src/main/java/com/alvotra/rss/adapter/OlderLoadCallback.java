/*
 * Handles the result of ArticleAdapter2.loadOlder. A successful, non-empty result is appended
 * after the current articles in the order received, the list is refreshed and loading is cleared.
 * onOlderLoaded fires on every outcome, and mode is left unchanged.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class OlderLoadCallback implements ResultListener {
	
	final ArticleAdapter2 owner;

	OlderLoadCallback(ArticleAdapter2 owner) {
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
			owner.notifyDataSetChanged();
			owner.loading = false;
		}
		if (owner.listener != null)
			owner.listener.onOlderLoaded();
	}
}
