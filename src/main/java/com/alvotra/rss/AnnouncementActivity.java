/*
 * Shows a list of announcements under an action bar whose custom title reads the app name and the
 * announcement title, and whose home button closes the screen.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.ui.TrackedFragment;

public class AnnouncementActivity extends TrackedFragment
{
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Home finishes the screen; every selection returns true, so no item is passed on to other
		// handlers.
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		final View actionBarView = inflater.inflate(
				R.layout.custom_actionbar_title, null);
		getSupportActionBar().setCustomView(actionBarView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// The built-in title is cleared and hidden, so only the two labels of the custom view
		// show.
		setTitle(null);
		TextView lbPaperName = (TextView) actionBarView
				.findViewById(R.id.lb_paper_name);
		lbPaperName.setText(getString(R.string.app_name));
		TextView lbCategoryName = (TextView) actionBarView
				.findViewById(R.id.lb_category_name);
		lbCategoryName.setText(getString(R.string.announcement_title));
		setContentView(R.layout.activity_announcement);
		ListView listViewnotification = (ListView) findViewById(R.id.listview);
		// The click listener is given both this activity and the same adapter that fills the list.
		AnnouncementListAdapter adapter = new AnnouncementListAdapter(this);
		listViewnotification.setAdapter(adapter);
		listViewnotification.setOnItemClickListener(new AnnouncementItemClickListener(this, adapter));
		// The list redraws from the adapter's current data right after the adapter is attached.
		adapter.notifyDataSetChanged();
	}
}
