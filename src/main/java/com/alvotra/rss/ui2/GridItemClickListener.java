/*
 * Click handler for ArticleListFragment2's grid.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

/**
 * Copies the grid's articles into ListRegistry.archive, so the tapped position indexes the same
 * order there, and passes the tap to the host activity.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListFragment2 fragment;

	GridItemClickListener(ArticleListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rebuilt on every tap from the whole adapter, dropping whatever was there before. A tap
		// at position 3 of 20 articles leaves 20 entries, with the tapped article at index 3.
		ListRegistry.archive.clear();
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			ListRegistry.archive.add(fragment.adapter.getItem(i));
		}
		// Without a callback the archive is still rebuilt, but nothing opens.
		if (fragment.callback != null) {
			fragment.callback.onArticleClicked(position,
					(Article) fragment.adapter.getItem(position));
		}
	}
}
