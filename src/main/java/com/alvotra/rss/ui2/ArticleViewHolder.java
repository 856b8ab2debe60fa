/*
 * Holds the looked-up views of one article row, so ArticleListAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.alvotra.rss.ui2;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
    final NavigationDrawerFragment fragment;

    ArticleViewHolder(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    public TextView titleView, timeView, sourceView;
    public ImageView thumbnail, videoIcon;
}
