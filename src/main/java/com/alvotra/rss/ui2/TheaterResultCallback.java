/*
 * Replaces the theater list with a fresh result from the theater request.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class TheaterResultCallback implements ResultListener {

	final TheaterListFragment fragment;

	TheaterResultCallback(TheaterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWorkCompleted(FeedResult data) {
		// A failed or empty result leaves the list as it was. Otherwise the list is cleared and
		// refilled between pause and resume calls on the adapter, and the result's own list is
		// emptied afterwards.
		if (data.getStatus() == FeedStatus.Success && data.getItems().size() > 0) {
			fragment.adapter.pause();
			fragment.adapter.clear();
			for (Object item : data.getItems()) {
				fragment.adapter.addItem(item);
			}
			data.getItems().clear();
			fragment.adapter.resume();
		}
	}

}
