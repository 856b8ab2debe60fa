/*
 * Backs the announcement list screen with entries read once, in the constructor, from a file under
 * the path that DisplayConfig builds. Each row shows only the announcement's title. Rows are
 * recycled through a holder kept in the row's tag.
 */
package com.alvotra.rss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.announcement.Announcement;
import com.alvotra.announcement.AnnouncementParser;
import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the announcements kept in "announcement.xml", newest first, as AnnouncementLoadListener
 * writes them. A missing or unreadable file gives an empty list.
 */
class AnnouncementListAdapter extends BaseAdapter
{
	final AnnouncementActivity activity;
	private List items = new LinkedList();

	AnnouncementListAdapter(AnnouncementActivity activity)
	{
		this.activity = activity;
		// buildPath turns the bare file name into a full path, so the exists check and the read
		// look at the same location.
		String path = DisplayConfig.getInstance().buildPath("announcement.xml");
		if (new File(path).exists())
		{
			try
			{
				// The root tag is passed exactly as written, and the parsed list replaces the
				// empty LinkedList.
				this.items = XmlUtils.readList("Anouncement", new AnnouncementParser(), path);
			}
			catch (Exception e)
			{
				// Any read or parse error is only printed, and items keeps its empty list, so
				// getCount returns 0 rather than the screen failing.
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so rows can be told apart only by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Announcement announcement = (Announcement) getItem(position);
		// Recycled rows reuse the holder stored in their tag.
		if (convertView == null)
		{
			// Passing parent with attach set to false lets the inflater use the parent's layout
			// params without adding the row, which the list does itself.
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.announcement_list_item, parent, false);
			AnnouncementViewHolder holder = new AnnouncementViewHolder(this.activity);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.title = (TextView) convertView.findViewById(R.id.lb_title);
			// The icon and checkbox are looked up and kept, but getView sets only the title.
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selected);
			convertView.setTag(holder);
		}
		((AnnouncementViewHolder) convertView.getTag()).title.setText(announcement.getTitle());
		return convertView;
	}
}
