/*
 * Caches a row's child views, looked up once in ArticleAdapter2.getView and stored in the row's
 * tag, so that rebinding a recycled row skips findViewById.
 */
package com.alvotra.rss.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
    final ArticleAdapter2 owner;
    public TextView sourceLabel;
    public TextView timeLabel;
    public TextView titleLabel;
    public TextView summaryLabel;
    public ImageView thumb;
    public CheckBox bookmarkBox;
	public ImageView videoIcon;
    
    ArticleViewHolder(ArticleAdapter2 owner){       
        this.owner = owner;
    }
}
