/*
 * Shows one paper's sections as pages of a ViewPager, with the action-bar navigation list choosing
 * the page. onCreate reads the paper id and name from the launching intent and starts a
 * CategoryLoadTask, whose PaperLoadCallback is handed this activity. A tapped article opens
 * ArticleActivityv2; the section is read from the shared static ListRegistry.backlog at the
 * navigation list's selected index. When that screen returns, the list on the current page is
 * refreshed. A submitted search opens SearchActivity, and destroying this screen empties the
 * backlog.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.alvotra.rss.adapter.SectionSpinnerAdapter;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.ArticleClickListener;
import com.alvotra.rss.ui2.ArticleListFragment2;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * 
 * 
 * 
 * 
 * 
 * Màn hình hiển thị cho ảnh số báo
 * 
 * 
 * 
 * 
 * -> 1. hiển thị danh sách tin tức được xếp trên tab -> 2. tab chuyển trang
 * -> 3. lựa choọn chuyên mục -> 4. hiển thị chi tiết bài viết
 * 
 * 
 * 
 * 
 * 
 */
public class PaperActivity extends TrackedFragment implements OnNavigationListener,
		OnQueryTextListener, ArticleClickListener {
	SmoothProgressBar progressBar;
	ViewPager viewPager;
	int paperId;
	String paperName;

	private SearchView searchView;

	SectionSpinnerAdapter paperListAdapter;
	PaperPagerAdapter pagerAdapter;

	/**
	 * Builds the tag the support FragmentPagerAdapter gives a page's fragment, from the pager's
	 * view id and the adapter's item id. For a pager id of 2131 and an item id of 3 the tag is
	 * "android:switcher:2131:3". findFragmentByTag with it returns null for a page whose fragment
	 * has not been created yet.
	 */
	public String getPageTag(int positon) {
		return "android:switcher:" + viewPager.getId() + ":"
				+ pagerAdapter.getItemId(positon);
	}

	@Override
	public void onArticleClicked(int position, Article article) {

		// The navigation index is also used as the index into ListRegistry.backlog, so the backlog
		// must hold one Paging per navigation entry, in the same order. Otherwise the cast or the
		// get fails.
		int paperIndex = getSupportActionBar().getSelectedNavigationIndex();

		Paging category = (Paging) ListRegistry.backlog.get(paperIndex);
		Intent news = new Intent(this, ArticleActivityv2.class);

		news.putExtra("SELECTED_PAPER_NAME", paperName);
		news.putExtra("SELECTED_CATEGORY_NAME", category.getCategoryName());

		// The article screen gets the article's position inside the section plus the section id,
		// rather than the Article itself.
		news.putExtra("IS_CATEGORY_INDEX", false);
		news.putExtra("SELECTED_ARTICLE_INDEX", position);
		news.putExtra("SELECTED_CATEGORY_ID", category.getCategoryId());

		// onActivityResult does not check this request code or the result code, so any returning
		// activity triggers the refresh.
		startActivityForResult(news, 5011);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the page on screen is refreshed. A null result means that page's fragment does not
		// exist yet, and then nothing is done.
		String name = getPageTag(viewPager.getCurrentItem());
		ArticleListFragment2 f = (ArticleListFragment2) getSupportFragmentManager()
				.findFragmentByTag(name);
		if (f != null) {
			f.notifyAdapter();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);

		setContentView(R.layout.activity_paper);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		progressBar = (SmoothProgressBar) findViewById(R.id.top_progress_bar);

		// A missing paper id falls back to 0.
		paperId = this.getIntent().getIntExtra("SELECTED_PAPER_ID", 0);
		paperName = this.getIntent().getStringExtra("SELECTED_PAPER_NAME");

		CategoryLoadTask task = new CategoryLoadTask(this);
		task.setCallback(new PaperLoadCallback(this));

		// From Honeycomb on, plain execute() runs AsyncTasks one at a time. The thread pool lets
		// this load run alongside other tasks. Older versions only have execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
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

		// Returns true for every item, so each item counts as handled here, not only Home.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		searchView = new SearchView(this);
		searchView.setQueryHint("Input pattern to search");
		searchView.setOnQueryTextListener(this);

		menu.add("Search Feed").setIcon(R.drawable.ic_action_search).setActionView(searchView)
				.setShowAsAction(10);

		return true;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// The guard skips setCurrentItem when the chosen page is already showing.
		if (viewPager.getCurrentItem() != itemPosition) {
			viewPager.setCurrentItem(itemPosition);
		}
		return true;
	}

	@Override
	public void showProgress(boolean visible) {
		// GONE rather than INVISIBLE, so the bar takes no space while hidden.
		if (visible) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves typing to the SearchView's default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// The keyboard is hidden before the query is checked, so it goes away for empty queries
		// too.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

		boolean isValid = true;
		// A null, empty or all-blank query shows a toast and returns false. Anything else opens
		// SearchActivity with the untrimmed query and returns true.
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
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared backlog on every destroy. Any screen that reads it afterwards must
		// fill it again.
		ListRegistry.backlog.clear();
	}
}
