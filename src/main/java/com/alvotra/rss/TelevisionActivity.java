/*
 * Lists the TV channels that a background feed task fetches, and shows a progress view and an
 * empty-text view alongside the list. The task hands its result to TelevisionLoadCallback, while
 * taps go to TelevisionItemClickListener. The list adapter wraps the items list itself, so
 * whatever adds to that list must then call notifyDataSetChanged on the adapter.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.parser.ChannelParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui.TrackedFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the TV channels by name. Tapping one opens ScheduleDialogFragment with that channel's
 * programmes for today.
 */
public class TelevisionActivity extends TrackedFragment {

	/**
	 * Filled with Label items by TelevisionLoadCallback; the adapter shows each by its name.
	 */
	List items = new LinkedList();
	ArrayAdapter adapter;
	View progressBar;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_television);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.lookup_television);

		progressBar = findViewById(R.id.progress);
		emptyText = (TextView) findViewById(R.id.lb_error);
		ListView channelList = (ListView) findViewById(R.id.listview);
		// ArrayAdapter keeps this same list rather than copying it, so items added to items later
		// appear after a notifyDataSetChanged.
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
		channelList.setAdapter(adapter);
		// The list shows emptyText whenever the adapter has no rows, including while the load is
		// still running.
		channelList.setEmptyView(emptyText);
		channelList.setOnItemClickListener(new TelevisionItemClickListener(this));

		BaseFeedTask task = new BaseFeedTask();
		task.setUrl("http://feeds.example/RequestTVChannelv3.ashx");
		task.setRootTag("TVChannel");
		task.setParser(new ChannelParser());
		task.setCallback(new TelevisionLoadCallback(this));
		// Unlike SlideImagesActivity, this task uses plain execute, so on Honeycomb and later it
		// waits behind any other serial AsyncTask.
		task.execute();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// True is returned for every item, so no menu selection falls through to other handlers.
		return true;
	}
}
