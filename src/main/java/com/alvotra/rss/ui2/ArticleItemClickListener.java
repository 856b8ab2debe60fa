/*
 * Forwards a click in the article list to the fragment's selection listener. It passes only the
 * row position, which is also an index into ListRegistry.archive because the adapter lists that
 * archive in order.
 */
package com.alvotra.rss.ui2;

import android.view.View;
import android.widget.AdapterView;

/** article list item click **/
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListFragment fragment;
	
	ArticleItemClickListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (fragment.listener!=null) fragment.listener.onArticleSelected(position);
	}
}
