/*
 * Callback an activity implements to hear which bookmark folder entry was clicked, with its
 * position and item.
 */
package com.alvotra.rss.ui2;

import com.alvotra.rss.model.FeedMeta;

public interface ArticleClickCallback {
	public void onArticleClicked(int position,FeedMeta item);
}
