/*
 * Keeps a folder row's title view so FolderSpinnerAdapter can refill recycled rows.
 */
package com.alvotra.rss.ui2;

import android.widget.TextView;

class FolderViewHolder {
	final BookmarkDialogFragment fragment;
	
	public TextView  titleView;	
	
	FolderViewHolder(BookmarkDialogFragment fragment){
		this.fragment = fragment;
	}
}
