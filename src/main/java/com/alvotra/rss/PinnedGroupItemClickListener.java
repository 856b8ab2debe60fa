/*
 * Opens the pinned-group reader for the tapped grid article. Before starting the reader, it copies
 * the grid's articles into ListRegistry.archive, marks the tapped one bookmarked and redraws the
 * grid. The reader is then started with the position and the group's id, title and subtitle as
 * extras.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;

class PinnedGroupItemClickListener implements AdapterView.OnItemClickListener {

	final PinnedGroupActivity activity;

	PinnedGroupItemClickListener(PinnedGroupActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Replaces the shared archive with the grid's articles in adapter order, so the position put
	 * in SELECTED_ARTICLE_INDEX points at the same article there. The reader pages through them
	 * without loading newer ones first.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The archive is cleared first, so entries from an earlier screen cannot shift the
		// indexes.
		ListRegistry.archive.clear();

		for (int i = 0; i < activity.articleAdapter.getCount(); i++)
			ListRegistry.archive.add(activity.articleAdapter.getItem(i));

		Article article = (Article) activity.articleAdapter.getItem(position);
		// The bookmark is set before the redraw below, so the grid shows the tap at once.
		article.setBookmarked(true);

		activity.articleAdapter.notifyDataSetChanged();

		Intent intent = new Intent(activity, PinnedGroupArticleActivity.class);
		intent.putExtra("PinnedGroupArticleActivity:SELECTED_ARTICLE_INDEX", position);
		intent.putExtra("PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_ID",
				activity.pinnedGroup.getGroupId());
		intent.putExtra("PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_TITLE",
				activity.pinnedGroup.getTitle());
		intent.putExtra("PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_SUBTITLE",
				activity.pinnedGroup.getSubtitle());
		intent.putExtra("PinnedGroupArticleActivity:SHOULD_LOAD_NEW_CONTENT", false);
		// The reader is started for a result under request code 5011, so the activity's
		// onActivityResult sees that code when the reader returns.
		activity.startActivityForResult(intent, 5011);
	}
}
