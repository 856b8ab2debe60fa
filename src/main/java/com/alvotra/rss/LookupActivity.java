/*
 * Shows a menu of lookup screens built from the rows of categories, under a custom two-part action
 * bar title. Taps go to LookupItemClickListener, and the home button closes the screen.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.rss.adapter.CheckableListAdapter;
import com.alvotra.rss.adapter.ItemCheckListener;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.util.DisplayConfig;

public class LookupActivity extends TrackedFragment implements ItemCheckListener {

	/**
	 * Each row holds a title string, an icon, an int, a boolean and a target, and the whole table
	 * is handed to CheckableListAdapter. The target is an activity class in every row except the
	 * cinema one, which holds -1, so code reading that column cannot assume a Class.
	 */
	Object[][] categories = {
			{R.string.lookup_football, R.drawable.ic_soccer_video, 0, false, LiveFootballActivity.class},
			{R.string.lookup_football_schedule, R.drawable.ic_soccer_schedule, 0, false, FootballScheduleActivity.class},
			{R.string.lookup_lottery, R.drawable.ic_lottery, 0, false, LotteryActivity.class},
			{R.string.lookup_cinema, R.drawable.ic_movie_schedule, 0, false, -1},
			{R.string.lookup_television, R.drawable.ic_tv_schedule, 0, false, TelevisionActivity.class},
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ListView settingList = (ListView) findViewById(R.id.listview);
		settingList.setAdapter(new CheckableListAdapter(this, categories));
		settingList.setOnItemClickListener(new LookupItemClickListener(this));
		
		// Set up action bar
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        View navigationTitle = inflater.inflate(R.layout.custom_actionbar_title, null);
        getSupportActionBar().setCustomView(navigationTitle);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        setTitle(null);
        
        TextView paperNameView = (TextView) navigationTitle.findViewById(R.id.lb_paper_name);
        paperNameView.setText(getString(R.string.app_name));
        paperNameView.setTypeface(DisplayConfig.getMediumFont());
        
        TextView categoryNameView = (TextView) navigationTitle.findViewById(R.id.lb_category_name);
        categoryNameView.setText(getString(R.string.lookup));
        categoryNameView.setTypeface(DisplayConfig.getRegularFont());
	}
	
	/**
	 * Returns true for every item, so nothing is passed on to other handlers; only home has an
	 * action.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onItemChecked(int position, boolean isChecked) {}
}
