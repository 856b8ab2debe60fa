/*
 * Holds a row's views for ArticleListAdapter2, so a recycled row is refilled without looking its
 * views up again.
 */
package com.alvotra.rss.ui2;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder2 {
	final ArticleListFragment fragment;
	public ImageView imageThumb;
	public TextView  titleView;
	public TextView  timeView;
	public TextView  sourceView;
	
	ArticleViewHolder2(ArticleListFragment fragment){
		this.fragment = fragment;
	}
}
