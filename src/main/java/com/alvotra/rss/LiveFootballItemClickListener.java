/*
 * Opens VideoClipActivity for a tapped highlight row. The item's summary is split on "|" into a
 * string array, passed under ____VIDEO_LINK, and the activity is started for result with request
 * code 1001.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.d.model.FeedItem;

class LiveFootballItemClickListener implements AdapterView.OnItemClickListener
{
	final LiveFootballActivity activity;

	LiveFootballItemClickListener(LiveFootballActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		FeedItem item = (FeedItem) this.activity.matchAdapter.getItem(position);
		Intent intent = new Intent(this.activity, VideoClipActivity.class);
		// The pipe is escaped because split takes a regex: "a|b" becomes ["a","b"].
		intent.putExtra("____VIDEO_LINK", item.getSummary().split("\\|"));
		this.activity.startActivityForResult(intent, 1001);
	}
}
