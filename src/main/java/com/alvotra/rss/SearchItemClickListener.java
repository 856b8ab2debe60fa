/*
 * Opens the tapped search result in ArticleSearchActivity. It first copies all results into the
 * shared archive, so the passed position indexes the same article there.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	
	SearchItemClickListener(SearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ListRegistry.archive.clear();
		
		for(int i=0;i<activity.resultsAdapter.getCount();i++)
			{
			ListRegistry.archive.add(activity.resultsAdapter.getItem(i));
			}
		
		Article article = (Article)activity.resultsAdapter.getItem(position);
		// The tapped article is marked bookmarked and the list redrawn before leaving, so the
		// change shows on return.
		article.setBookmarked(true);
		
		activity.resultsAdapter.notifyDataSetChanged();
		
		Intent intent = new Intent(activity,ArticleSearchActivity.class);
		intent.putExtra("SELECTED_ARTICLE_INDEX", position);
		activity.startActivity(intent);
	}
}
