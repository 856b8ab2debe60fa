/*
 * Receives the result of the paper list request. On success it moves the items into the adapter
 * and refreshes the grid.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class PaperResultCallback implements ResultListener {

	final PaperAdapter adapter;
	
	PaperResultCallback(PaperAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onWorkCompleted(FeedResult data) {
		if (data.getStatus() == FeedStatus.Success) {
			for (Object item : data.getItems()) {
				adapter.items.add(item);
			}
			data.getItems().clear();
			adapter.notifyDataSetChanged();
		}
		// Cleared on success and on failure alike, so that a failed load leaves the list empty and
		// loadPapers free to try again.
		adapter.loading = false;
	}
	
}
