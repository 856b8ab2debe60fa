/*
 * Caches the views of one bookmark row, so BookmarkAdapter.getView finds them once per inflated
 * row and reuses them.
 */
package com.alvotra.rss.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class BookmarkHolder {
    public TextView source;
    public TextView date;
    public TextView title;
    public TextView summary;
    public ImageView thumb;
    public CheckBox bookmark;
    final BookmarkAdapter owner;

    BookmarkHolder(BookmarkAdapter owner) {
        this.owner = owner;
    }
}
