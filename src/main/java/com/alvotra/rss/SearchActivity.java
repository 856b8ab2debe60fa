/*
 * Runs article searches and shows the results in a list. ArticleAdapter does the searching and
 * reports back through ArticleListener.onSearchFinished. A query submitted from the action-bar
 * SearchView collapses the view, shows the top progress bar and starts resultsAdapter.search.
 * onSearchFinished hides the bar and shows either the result list or the empty-state label.
 * onCreate stores any QUERY_PATTERN from the intent in queryPattern and posts a SearchWaitRunnable
 * 500 ms later.
 */
package com.alvotra.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.alvotra.rss.adapter.ArticleAdapter;
import com.alvotra.rss.adapter.ArticleListener;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.BookmarkDialogFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class SearchActivity extends TrackedFragment implements
		OnQueryTextListener, ArticleListener {
	protected SearchView searchView;
	protected ListView resultsList;

	protected ArticleAdapter resultsAdapter;

	protected TextView emptyView;
	/**
	 * Stays null when the launching intent carries no QUERY_PATTERN.
	 */
	protected String queryPattern;
	/**
	 * Kept so a successful submit can collapse the search view.
	 */
	private MenuItem searchMenuItem;

	protected SmoothProgressBar progressBar;

	/**
	 * One bookmark dialog at a time: any earlier one with the tag is removed in the same
	 * transaction. SearchDataListener receives the dialog's result.
	 */
	public void showBookmarkDialog(Article a) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();

		Fragment prev = getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
		if (prev != null) {
			ft.remove(prev);
		}

		BookmarkDialogFragment bdf = new BookmarkDialogFragment();
		bdf.setResultListener(new SearchDataListener(this));

		Bundle b = new Bundle();
		b.putSerializable("BUNDLE_DATA_SERIALIZED", a);
		bdf.setArguments(b);
		bdf.show(ft, "BOOKMARK_DIALOG_TAG");
	}

	@Override
	public void onItemClick(Article article, int position) {

		// An article without a thumbnail opens the bookmark dialog. One with a thumbnail has it
		// cleared and the list redrawn instead.
		if (!article.hasThumbnail()) {
			this.showBookmarkDialog(article);
		} else {
			article.setThumbnail(null);
			resultsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
			break;
		}
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		searchView = new SearchView(this);

		searchView.setQueryHint(this
				.getString(R.string.v4_action_search_text_hint));

		searchView.setOnQueryTextListener(this);

		searchMenuItem = menu.add(R.string.v4_action_search_label);
		searchMenuItem.setIcon(R.drawable.ic_action_search).setActionView(searchView)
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
		if (query != null && query.trim().length() > 0) {

			// With no adapter, a valid query starts nothing but still returns true. The adapter
			// exists once onCreate has run.
			if (resultsAdapter != null) {
				if (searchMenuItem != null) {
					searchMenuItem.collapseActionView();
				}
				// The progress bar is shown before search starts and hidden again in
				// onSearchFinished.
				progressBar.setVisibility(View.VISIBLE);
				resultsAdapter.search(query);
			}

		} else {
			isValid = false;
			Toast.makeText(this, R.string.search_query_pattern_null,
					Toast.LENGTH_LONG).show();
		}
		return isValid;
	}

	@Override
	public void onSearchFinished() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		// Zero results, with the empty label present, show the label in place of the list.
		// Otherwise the list is shown and scrolled back to its first row.
		if (resultsAdapter.getCount() == 0 && emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
			resultsList.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			resultsList.setVisibility(View.VISIBLE);
			resultsList.setSelection(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		Intent intent = this.getIntent();
		// The extra is read twice; when it is absent, queryPattern keeps its previous value.
		if (intent != null && intent.getStringExtra("QUERY_PATTERN") != null) {
			queryPattern = intent.getStringExtra("QUERY_PATTERN");
		}

		setContentView(R.layout.fragment_list_feed_phone);

		resultsList = (ListView) this.findViewById(R.id.lv_news);

		// The adapter gets this activity as its listener before the search can run, so
		// onSearchFinished reaches this screen.
		resultsAdapter = new ArticleAdapter(this);
		resultsAdapter.setListener(this);
		resultsList.setAdapter(resultsAdapter);

		resultsList
				.setOnItemClickListener(new SearchItemClickListener(this));

		emptyView = (TextView) this.findViewById(R.id.lb_info);

		progressBar = (SmoothProgressBar) this
				.findViewById(R.id.top_progress_bar);

		// The Handler is created on the main thread, so the runnable runs there 500 ms after
		// onCreate returns, once the views above exist.
		Handler handler = new Handler();
		handler.postDelayed(new SearchWaitRunnable(this), 500);
	}
}
