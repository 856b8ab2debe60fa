/*
 * Updates the pinned-group screen when a load ends. The progress view is hidden either way; then a
 * failure shows the error label and a success refreshes the list.
 */
package com.alvotra.rss.ui2;

import android.view.View;

import com.alvotra.rss.adapter.StateListener;

class PinnedGroupLoadCallback implements StateListener {

	final PinnedGroupFragment fragment;
	PinnedGroupLoadCallback(PinnedGroupFragment fragment) {		
		this.fragment = fragment;
	}
	
	@Override
	public void onStateChanged(boolean state) {
		fragment.progress.setVisibility(View.GONE);
		if (!state) {
			fragment.errorLabel.setVisibility(View.VISIBLE);
		}
		else {
			fragment.adapter.notifyDataSetChanged();
		}
	}

}
