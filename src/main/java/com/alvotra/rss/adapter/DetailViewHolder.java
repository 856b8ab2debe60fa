/*
 * Caches title and summary TextViews beside a BookmarkAdapter2 reference; callers fill in both
 * views.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class DetailViewHolder {
	public TextView titleView;
	public TextView summaryView;
	final BookmarkAdapter2 host;
	DetailViewHolder(BookmarkAdapter2 host){
		this.host=host;
	}
}
