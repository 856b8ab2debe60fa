/*
 * Merges newly fetched announcements into a shared list, trims it to ten entries, writes it to
 * announcement.xml and shows the newest entry in a dialog. Whatever the outcome, it ends by
 * telling MainActivity that the announcement check is done.
 */
package com.alvotra.rss;

import android.os.Bundle;

import com.alvotra.announcement.Announcement;
import com.alvotra.announcement.AnnouncementDialog;
import com.alvotra.announcement.AnnouncementParser;
import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;
import com.alvotra.rss.util.DisplayConfig;

import java.util.List;

class AnnouncementLoadListener implements ResultListener
{
	final MainActivity activity;
	private final List items;
	private final AnnouncementParser parser;

	AnnouncementLoadListener(MainActivity activity, List items, AnnouncementParser parser)
	{
		super();
		this.activity = activity;
		this.items = items;
		this.parser = parser;
	}

	@Override
	public void onWorkCompleted(FeedResult result)
	{
		// A failed or empty result skips merging, saving and showing, and goes straight to
		// onAnnouncementsChecked.
		if (result.getStatus() != FeedStatus.Success || result.getItems().size() <= 0)
			;
		else
		{
			// Inserting at index 0 from last to first keeps the fetched order at the head: fetched
			// [A,B] added to existing [X] gives [A,B,X].
			for (int i = result.getItems().size() - 1; i >= 0; --i)
				this.items.add(0, result.getItems().get(i));
			// Removing index 10 again and again drops the tail until ten entries remain, so a list
			// of 12 loses its last two.
			while (this.items.size() > 10)
				this.items.remove(10);
			// A failed write is only printed, and the dialog is still shown.
			try
			{
				XmlUtils.writeList(this.items, this.parser, DisplayConfig.getInstance().buildPath("announcement.xml"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// After the merge, index 0 holds the first fetched item.
			Announcement announcement = (Announcement) this.items.get(0);
			Bundle data = new Bundle();
			data.putSerializable("BUNDLE_DATA_SERIALIZED", announcement);
			AnnouncementDialog dialog = new AnnouncementDialog();
			dialog.setArguments(data);
			dialog.showDialog(this.activity.getSupportFragmentManager());
		}
		// Runs on both the success and failure paths.
		this.activity.onAnnouncementsChecked();
	}
}
