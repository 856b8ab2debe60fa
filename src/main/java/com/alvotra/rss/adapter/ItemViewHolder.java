/*
 * Caches a single title TextView beside a BookmarkAdapter2 reference; callers fill in the view.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class ItemViewHolder {
	public TextView titleView;
	final BookmarkAdapter2 host;
	 ItemViewHolder(BookmarkAdapter2 host){
		 this.host=host;
	 }
}
