/*
 * Holds a grid cell's logo and name views, so PaperAdapter does not have to look them up again on
 * each bind.
 */
package com.alvotra.rss.ui2;

import android.widget.ImageView;
import android.widget.TextView;

class PaperViewHolder {

	ImageView logo;
	TextView name;
	final PaperAdapter adapter;
	
	PaperViewHolder(PaperAdapter adapter) {
		this.adapter = adapter;
	}
	
}
