/*
 * Redraws the search results list whenever a feed item arrives. The passed result itself is not
 * read.
 */
package com.alvotra.rss;

import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.component.DialogResult;

class SearchDataListener implements FeedItemListener {

	final SearchActivity activity;
	
	SearchDataListener(SearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFeedItem(DialogResult result) {

		activity.resultsAdapter.notifyDataSetChanged();

	}
}
