/*
 * Handles a click on one bookmark row. It holds the FeedMeta and position captured at bind time
 * and passes them to the adapter's BookmarkListener, looked up at click time, when one is set.
 */
package com.alvotra.rss.adapter;

import android.view.View;

import com.alvotra.rss.model.FeedMeta;

class BookmarkClickListener implements View.OnClickListener {
    private final int position;
    private final FeedMeta article;
    final BookmarkAdapter owner;

    BookmarkClickListener(BookmarkAdapter owner, FeedMeta feed, int position) {
        this.owner = owner;
        this.article = feed;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null)
            this.owner.listener.onItemClick(this.article, this.position);
    }
}
