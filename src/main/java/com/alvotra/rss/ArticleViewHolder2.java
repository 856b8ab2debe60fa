/*
 * Caches the views of one category list row. CategoryIndexAdapter stores it as the row's tag, so a
 * recycled row is refilled without looking its views up again.
 */
package com.alvotra.rss;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ArticleViewHolder2 {

	final V4CategoryIndexActivity activity;
	
	public TextView source;
	public TextView time;
	public TextView title;
	public TextView summary;
	public ImageView thumbnail;
	public CheckBox bookmark;
	public ImageView videoIcon;
	public ImageView downloadButton;
	public RelativeLayout itemPanel;
	
	ArticleViewHolder2(V4CategoryIndexActivity activity)
	{
		this.activity = activity;
	}
}
