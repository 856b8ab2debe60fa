/*
 * Holds one row's icon, title and check box views, plus the activity that owns the row.
 */
package com.alvotra.rss;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AnnouncementViewHolder 
{
	final AnnouncementActivity activity;
	
	ImageView icon;
	TextView title;
	CheckBox checkBox;
	
	AnnouncementViewHolder(AnnouncementActivity activity)
	{
		this.activity = activity;
	}
}
