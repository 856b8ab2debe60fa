/*
 * Opens a tapped announcement in a dialog. The clicked row's item is fetched from the adapter by
 * position and put into a Bundle as a Serializable. The Bundle becomes the arguments of a new
 * AnnouncementDialog, which is shown through the activity's support fragment manager.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.announcement.Announcement;
import com.alvotra.announcement.AnnouncementDialog;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener
{
	final AnnouncementActivity activity;
	private final AnnouncementListAdapter adapter;

	AnnouncementItemClickListener(AnnouncementActivity activity, AnnouncementListAdapter adapter)
	{
		super();
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The cast assumes every item the adapter holds is an Announcement, and the list position
		// is used directly as the adapter index.
		Announcement announcement = (Announcement) this.adapter.getItem(position);
		AnnouncementDialog dialog = new AnnouncementDialog();
		Bundle data = new Bundle();
		// AnnouncementLoadListener stores its announcement under this same key before showing the
		// dialog.
		data.putSerializable("BUNDLE_DATA_SERIALIZED", announcement);
		dialog.setArguments(data);
		dialog.showDialog(this.activity.getSupportFragmentManager());
	}
}
