/*
 * Acts on the unfavorite confirm dialog's answer for one row position. CANCEL only refreshes the
 * list. Any other result removes the row from the adapter and shows a success toast, or a failure
 * toast if the removal throws.
 */
package com.alvotra.rss.ui2;

import android.widget.Toast;

import com.alvotra.callback.FeedItemListener;
import com.alvotra.rss.R;
import com.alvotra.rss.component.DialogResult;

class UnfavoriteResultListener implements FeedItemListener {
	final FeedListFragment fragment;
	private final int position;

	UnfavoriteResultListener(FeedListFragment fragment, int position) {
		this.fragment = fragment;
		this.position =position;
	}

	@Override
	public void onFeedItem(DialogResult dialogResult) {
		if (dialogResult == DialogResult.CANCEL) {
			fragment.adapter.notifyDataSetChanged();
		} else {
			try {
				fragment.adapter.removeItem(position);
				Toast.makeText(fragment.getActivity(),R.string.bookmark_unfavorite_success,Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(fragment.getActivity(),R.string.bookmark_unfavorite_fail,Toast.LENGTH_SHORT).show();
			}
		}
	}
}
