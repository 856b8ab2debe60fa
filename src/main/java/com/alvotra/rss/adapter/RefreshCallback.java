/*
 * Handles the result of ArticleAdapter2.refresh. A successful, non-empty result is placed before
 * the current articles, mode is updated from the result's count and the list is refreshed.
 * onRefreshed is called on every outcome, and loading is never changed.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class RefreshCallback implements ResultListener {
	
	final ArticleAdapter2 owner;

	RefreshCallback(ArticleAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void onWorkCompleted(FeedResult result) {
		if (result.getStatus() == FeedStatus.Success
				&& result.getItems().size() > 0) {

			// Walking backwards while inserting at index 0 keeps the order received: results [A,
			// B, C] put in front of [X] give [A, B, C, X].
			for (int i = result.getItems().size() - 1; i >= 0; i--) {
				owner.articles.add(0, result.getItems().get(i));
			}
			result.getItems().clear();

			owner.setMode(result.getCount());

			owner.notifyDataSetChanged();
		}
		if (owner.listener != null)
			owner.listener.onRefreshed();
	}
}
