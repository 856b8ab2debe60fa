/*
 * On a click in a bookmark folder list, copies every adapter item into the shared
 * ListRegistry.archive in order. The clicked position then indexes the same entry there for
 * ArticleListAdapter2 and ArticleWebFragment. Finally it passes the position and item to the
 * activity callback, if one is attached.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.ListRegistry;

/** feed list item click **/
class FeedItemClickListener implements AdapterView.OnItemClickListener {
	final FeedListFragment fragment;
	
	FeedItemClickListener(FeedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ListRegistry.archive.clear();
		for (int i=0;i<fragment.adapter.getCount();i++) {
			ListRegistry.archive.add(fragment.adapter.getItem(i));
		}
		
		FeedMeta item = (FeedMeta) fragment.adapter.getItem(position);
		if (fragment.callback != null) fragment.callback.onArticleClicked(position, item);
	}
}
