/*
 * Receives a bookmark row's checkbox click with its FeedMeta and position.
 */
package com.alvotra.rss.adapter;

import com.alvotra.rss.model.FeedMeta;

public interface BookmarkListener {
    void onItemClick(FeedMeta feed, int position);
}
