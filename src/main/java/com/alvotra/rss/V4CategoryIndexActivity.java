/*
 * Shows one category's article list under a custom action bar title, with a search box in the
 * action bar. onCreate reads a serialized SearchResponse from the intent, uses its message as the
 * category name, wires a pull-to-refresh list to refresh and scroll listeners and an adapter, then
 * starts the first load with adapter.refresh(). A non-blank search submit collapses the search box
 * and opens SearchActivity with the query. onDestroy clears the static ListRegistry.backlog,
 * shared state that must not outlive this screen.
 */
package com.alvotra.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.SearchResponse;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.DisplayConfig;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class V4CategoryIndexActivity extends TrackedFragment
	implements SearchView.OnQueryTextListener {
	/**
	 * Read from the intent extras at the start of onCreate; its message becomes the category
	 * title.
	 */
	SearchResponse category;
	
	LinearLayout errorPanel;
	SmoothProgressBar progressBar;
	
	BaseFeedTask indexTask;
	PullToRefreshListView listView;
	CategoryIndexAdapter adapter;
	
	private SearchView searchView;
	private MenuItem searchMenuItem;
	
	@Override
	public boolean onQueryTextChange(String query) {
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first, so it goes away whether the query is rejected or sent on.
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		
		// Null, empty and whitespace-only queries get a toast; returning false leaves the submit
		// to the SearchView's default handling.
		if (query == null || query.trim().length() <= 0) {
			Toast.makeText(this, R.string.search_query_pattern_null, 
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			// Clearing the text and collapsing the view does not affect query, which still holds
			// the submitted text for the intent below.
			if (searchMenuItem != null) {
				searchView.setQuery("", false);
				searchMenuItem.collapseActionView();
			}
			
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("QUERY_PATTERN", query);
			startActivity(intent);
		}
		
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		searchView = new SearchView(this);
		searchView.setQueryHint(getString(R.string.v4_action_search_text_hint));
		searchView.setOnQueryTextListener(this);
		
		// Set SearchView
		searchMenuItem = menu.add(R.string.v4_action_search_label);
		// 10 is SHOW_AS_ACTION_IF_ROOM (2) OR SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8): the item
		// shows in the bar when there is room and expands into the search view.
		searchMenuItem.setIcon(R.drawable.ic_action_search)
			.setActionView(searchView).setShowAsAction(10);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId,
			MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// Home is the up arrow enabled in onCreate and just closes this screen; every item is
		// reported as handled.
		case android.R.id.home:
			finish();
			break;
		}
		
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// load dữ liệu nếu có từ intent
		this.category = (SearchResponse) getIntent().getExtras().getSerializable("V4CategoryIndexActivity:SELECTED_CATEGORY");
		
		// Cài các thuộc tính cần thiết cho custom titlebar
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		// Set tùy chỉnh cho Titlebar
		View barView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_title, null);
		getSupportActionBar().setCustomView(barView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// With the title display off and a null title, the custom view is the only title shown.
		setTitle(null);
		
		TextView tv = (TextView)barView.findViewById(R.id.lb_paper_name);
		tv.setText(getString(R.string.app_name));
		tv.setTypeface(DisplayConfig.getMediumFont());
		
		tv = (TextView)barView.findViewById(R.id.lb_category_name);
		// Relies on the category extra read at the start of onCreate being present.
		tv.setText(category.getMessage());
		tv.setTypeface(DisplayConfig.getRegularFont());
		
		// Set after the action bar setup; the error panel, progress bar and list lookups below
		// need this layout.
		setContentView(R.layout.v4_activity_category);
		this.errorPanel = (LinearLayout)findViewById(R.id.pnl_error);
		this.progressBar = (SmoothProgressBar)findViewById(R.id.progress_horizontal);
		this.listView = (PullToRefreshListView)findViewById(R.id.list_article);
		listView.setOnRefreshListener(new CategoryRefreshListener(this));
		listView.setOnScrollListener(new CategoryScrollListener(this));
		
		adapter = new CategoryIndexAdapter(this);
		listView.setAdapter(adapter);
		// The first load starts only after the adapter is attached to the list.
		adapter.refresh();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// backlog is static, so it is cleared here to keep this screen's entries from carrying
		// over.
		ListRegistry.backlog.clear(); // Dùng xong thì clear đi
	}
	
}
