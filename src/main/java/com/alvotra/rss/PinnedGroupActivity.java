/*
 * Shows the articles of one pinned group, a Block passed in the launching intent, in a
 * pull-to-refresh grid. The group's title and subtitle are shown in a custom action-bar view.
 * onCreate wires refresh, click and scroll listeners, each built around this activity, then lets
 * PinnedGroupArticleAdapter load the first articles. Bookmarking goes through a single dialog
 * fragment whose PinnedGroupDataListener reports back here. Returning from another activity
 * redraws the grid, search submits open SearchActivity, and destroy empties the shared
 * ListRegistry.backlog.
 */
package com.alvotra.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.Block;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.BookmarkDialogFragment;
import com.alvotra.rss.util.DisplayConfig;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class PinnedGroupActivity extends TrackedFragment implements
		OnQueryTextListener {
	private SearchView searchView;

	SmoothProgressBar progressBar;

	FrameLayout rootLayout;

	FrameLayout contentLayout;

	PullToRefreshGridView articleGrid;
	RelativeLayout noContentView;

	// Thanh tiến trình, ứng với view có id là loadingSpinner định nghĩa tại
	// hàm onCreate
	ProgressBar loadingSpinner;

	/**
	 * Read from the intent in onCreate. It supplies the action-bar title and subtitle.
	 */
	Block pinnedGroup;

	/**
	 * Created in onCreate and null until then; onActivityResult checks for that before using it.
	 */
	PinnedGroupArticleAdapter articleAdapter;

	/**
	 * Removing any earlier dialog with the same tag in the same transaction keeps at most one
	 * bookmark dialog on screen. The article goes into the fragment's arguments as a Serializable,
	 * so the dialog can rebuild it if it is recreated. PinnedGroupDataListener receives the
	 * dialog's result.
	 */
	public void showBookmarkDialog(Article a) {
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

		Fragment prev = this.getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
		if (prev != null) {
			ft.remove(prev);
		}

		BookmarkDialogFragment bdf = new BookmarkDialogFragment();
		bdf.setResultListener(new PinnedGroupDataListener(this));

		Bundle b = new Bundle();
		b.putSerializable("BUNDLE_DATA_SERIALIZED", a);
		bdf.setArguments(b);
		bdf.show(ft, "BOOKMARK_DIALOG_TAG");
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
			break;
		}
		}
		// Every item is reported as handled; only Home has an action, which closes the screen.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A new SearchView is built each time the menu is created. The field keeps the latest one,
		// whose window token onQueryTextSubmit uses to hide the keyboard.
		searchView = new SearchView(this);
		searchView.setQueryHint("Input pattern to search");
		searchView.setOnQueryTextListener(this);
		menu.add("Search Feed").setIcon(R.drawable.ic_action_search).setActionView(searchView)
				.setShowAsAction(10);

		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

		boolean isValid = true;
		// Blank or null queries only toast and return false. Valid ones open SearchActivity with
		// the untrimmed text.
		if (query != null && query.trim().length() > 0) {
			Intent intent = new Intent(this, SearchActivity.class);

			intent.putExtra("QUERY_PATTERN", query);
			startActivity(intent);
		} else {
			isValid = false;
			Toast.makeText(this, R.string.search_query_pattern_null,
					Toast.LENGTH_LONG).show();
		}
		return isValid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity redraws the grid, whatever its request or result code, so changes
		// made there, such as bookmarks, show up.
		if (articleAdapter != null) {
			articleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Precondition: the intent must carry the Block under this key. If it does not,
		// pinnedGroup is null and getTitle below throws.
		pinnedGroup = (Block) this.getIntent().getExtras()
				.getSerializable("ActivityPinnedGroup:SELECTED_PINNED_GROUP");

		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);

		// The default title is turned off and setTitle(null) is called, so only the custom view's
		// two labels show in the action bar.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		View v = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_title, null);
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		this.setTitle(null);

		TextView lbPaperName = (TextView) v.findViewById(R.id.lb_paper_name);
		lbPaperName.setText(pinnedGroup.getTitle());
		lbPaperName.setTypeface(DisplayConfig.getMediumFont());

		TextView lbCategoryName = (TextView) v
				.findViewById(R.id.lb_category_name);

		lbCategoryName.setText(pinnedGroup.getSubtitle());
		lbCategoryName.setTypeface(DisplayConfig.getRegularFont());

		// Inflated without a parent, so the root's own layout parameters are not applied until
		// setContentView attaches it.
		rootLayout = (FrameLayout) LayoutInflater.from(this).inflate(
				R.layout.activity_pinned_group, null);
		setContentView(rootLayout);
		// Tìm 2 view thành phần trong view tổng
		loadingSpinner = (ProgressBar) rootLayout
				.findViewById(R.id.loadingSpinner);
		loadingSpinner.setVisibility(View.VISIBLE);
		contentLayout = (FrameLayout) rootLayout
				.findViewById(R.id.contentLayout);
		noContentView = (RelativeLayout) contentLayout
				.findViewById(R.id.noContentView);

		// These lookups go through the activity, which already holds rootLayout as its content, so
		// they also find views outside contentLayout.
		progressBar = (SmoothProgressBar) findViewById(R.id.top_progress_bar);

		articleGrid = (PullToRefreshGridView) findViewById(R.id.article_grid);

		// All listeners are attached, and the adapter set, before loadArticles, so the first
		// results land in a grid that already reacts to refresh, taps and scrolling.
		articleAdapter = new PinnedGroupArticleAdapter(this);
		articleGrid
				.setOnRefreshListener(new PinnedGroupRefreshListener(this));

		articleGrid.setOnItemClickListener(new PinnedGroupItemClickListener(
				this));
		articleGrid.setOnScrollListener(new PinnedGroupScrollListener(this));

		articleGrid.setAdapter(articleAdapter);

		articleAdapter.loadArticles();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the shared backlog whenever this activity is destroyed.
		ListRegistry.backlog.clear();
	}
}
