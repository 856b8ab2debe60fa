/*
 * Caches the views of one article row, so ArticleAdapter.getView finds them once at inflation and
 * reuses them on every later binding.
 */
package com.alvotra.rss.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleHolder {
    public TextView source;
    public TextView time;
    public TextView title;
    public TextView summary;
    public ImageView thumb;
    public CheckBox bookmark;
    public ImageView videoIcon;
    final ArticleAdapter owner;

    ArticleHolder(ArticleAdapter owner) {
        this.owner = owner;
    }
}
