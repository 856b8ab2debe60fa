/*
 * Pages through article details held in the shared static ListRegistry.archive, starting at the
 * index given in the intent. A navigation drawer lists the articles and moves the pager through
 * PagingListener.onPageChanged. If the intent asks for new content on a fresh start, a
 * PinnedGroupArticleLoader with PinnedGroupArticleReloadCallback runs first; otherwise setupViews
 * builds the pager, drawer and menu at once. onLoadMore fetches the next batch of the pinned group
 * with a BaseFeedTask whose ArticleActivityLoadCallback is handed this activity. Opening on the
 * last article triggers that fetch. The options menu offers bookmark, text zoom, share and, for
 * articles with images, a slideshow.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui2.ArticleFragment;
import com.alvotra.rss.ui2.BookmarkDialogFragment;
import com.alvotra.rss.ui2.NavigationDrawerFragment;
import com.alvotra.rss.ui2.PagingListener;
import com.alvotra.rss.ui.pager.FeedPagerAdapter;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.rss.util.SpacingUtils;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// Activity hiển thị chi tiết của tin. Phần thân được xây dựng tại file
// activity_pinned_group_article.xml

public class PinnedGroupArticleActivity extends TrackedFragment implements
		PagingListener {
	/**
	 * The drawer fields and the pager stay null until setupViews runs, which may be after a load
	 * on a fresh start. Methods called before then must check for null.
	 */
	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerToggle;
	NavigationDrawerFragment drawerFragment;

	ViewPager viewPager;
	FeedPagerAdapter pagerAdapter;

	/**
	 * Position in ListRegistry.archive of the article shown first, 0 when the intent has none.
	 */
	int articleIndex;
	String pinnedGroupId;

	/**
	 * Set only by onLoadMore in this class. While it is true, further onLoadMore calls return
	 * without starting a request.
	 */
	protected boolean isLoading = false;

	private boolean shouldLoadNewContent = false;

	/**
	 * onPrepareOptionsMenu(Menu) adds menu items only once this is true, which happens in setupViews.
	 */
	private boolean menuReady = false;

	/**
	 * Opening on the last archived article fetches the next batch right away. For example, with 20
	 * articles and articleIndex 19, 19 equals 20 - 1, so onLoadMore runs. An empty archive never
	 * triggers it, because of the size check.
	 */
	final void setupViews() {
		if (articleIndex == (ListRegistry.archive.size() - 1)
				&& ListRegistry.archive.size() > 0) {
			this.onLoadMore();
		}

		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		pagerAdapter = new FeedPagerAdapter(
				PinnedGroupArticleActivity.this.getSupportFragmentManager());
		// The adapter must be set before setCurrentItem, or the pager has no pages to move to.
		this.viewPager.setAdapter(pagerAdapter);

		this.viewPager.setCurrentItem(articleIndex);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);
		drawerFragment = new NavigationDrawerFragment();
		// The drawer fragment is given its selection and listener before the transaction commits,
		// so they are in place when it first shows.
		drawerFragment.setSelectedIndex(articleIndex);
		drawerFragment.setPagingListener(this);

		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.ic_drawer, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// Both runnables are posted, so they run on the main thread after the current layout pass,
		// once the views and the drawer fragment exist.
		drawerLayout.post(new ArticlePagerRefreshRunnable(this));
		drawerLayout.setDrawerListener(drawerToggle);
		FragmentTransaction transation = getSupportFragmentManager()
				.beginTransaction();
		transation.replace(R.id.navigation_drawer, drawerFragment);
		transation.commit();
		this.viewPager.post(new ArticlePagerListenerRunnable(this));
		// From here on onPrepareOptionsMenu(Menu) builds the article menu.
		menuReady = true;
		supportInvalidateOptionsMenu();

		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean USER_LEARNED_DRAWER = prefs.getBoolean(
				"PREF_ARTICLE_USER_LEARNED_DRAWER", false);

		// The flag is saved before the drawer opens, so the drawer opens by itself only on the
		// first visit. The 500 ms delay lets the screen appear first.
		if (!USER_LEARNED_DRAWER) {
			prefs.edit().putBoolean("PREF_ARTICLE_USER_LEARNED_DRAWER", true)
					.commit();
			drawerLayout.postDelayed(new OpenDrawerRunnable2(this), 500);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinned_group_article);

		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		View v = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_title, null);
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		this.setTitle(null);

		TextView lbPaperName = (TextView) v.findViewById(R.id.lb_paper_name);
		lbPaperName
				.setText(this
						.getIntent()
						.getStringExtra(
								"PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_TITLE"));
		lbPaperName.setTypeface(DisplayConfig.getMediumFont());

		TextView lbCategoryName = (TextView) v
				.findViewById(R.id.lb_category_name);

		lbCategoryName
				.setText(this
						.getIntent()
						.getStringExtra("PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_SUBTITLE"));
		// Both labels come straight from string extras, so a missing extra leaves a label empty.
		lbCategoryName.setTypeface(DisplayConfig.getRegularFont());

		this.pinnedGroupId = this.getIntent().getStringExtra(
				"PinnedGroupArticleActivity:SELECTED_PINNED_GROUP_ID");

		this.articleIndex = this.getIntent().getIntExtra(
				"PinnedGroupArticleActivity:SELECTED_ARTICLE_INDEX", 0);

		// Recreated after a rotation, the archive already holds the newer articles, so the views
		// are built at once and the pager goes back to the page it showed.
		this.shouldLoadNewContent = savedInstanceState == null && this.getIntent().getBooleanExtra(
				"PinnedGroupArticleActivity:SHOULD_LOAD_NEW_CONTENT", false);

		if (shouldLoadNewContent) {
			PinnedGroupArticleLoader loadTask = new PinnedGroupArticleLoader(
					this);

			// When new content is requested, setupViews is not called here.
			loadTask.setCallback(new PinnedGroupArticleReloadCallback(this));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				loadTask.execute();
			}
		} else {
			this.setupViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The archive is a shared static list, so it is cleared only when this screen closes for
		// good; a screen recreated after rotation reads it again.
		if (isFinishing())
			ListRegistry.archive.clear();
	}

	/**
	 * Same tag form the support FragmentPagerAdapter gives its page fragments. With pager id 2131
	 * and item id 4 it is "android:switcher:2131:4". Looking it up returns null for pages not yet
	 * created.
	 */
	public String getPageTag(int positon) {
		return "android:switcher:" + viewPager.getId() + ":"
				+ pagerAdapter.getItemId(positon);
	}

	/**
	 * getImageCount is passed as the image count. The slideshow menu item is added only when it is
	 * above 0.
	 */
	public void openSlideshow(Article a) {

		Intent i = new Intent(this, SlideImagesActivity.class);
		i.putExtra("args_article_uuid", a.getUuid());
		i.putExtra("ARGS_NUMBER_IMAGE", a.getImageCount());

		this.startActivity(i);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids 1001 to 1005 match the items added in onPrepareOptionsMenu.
		switch (item.getItemId()) {
		case 1001: {
			this.changeTextZoom(true);
			break;
		}

		case 1002: {
			this.changeTextZoom(false);
			break;
		}
		case 1003: {
			Article a = (Article) ListRegistry.archive.get(viewPager.getCurrentItem());
			this.shareArticle(a);
			break;
		}
		case 1004: {
			int index = viewPager.getCurrentItem();
			// The slideshow item checks that the current page is inside the archive before reading
			// it.
			if (index >= 0 && index < ListRegistry.archive.size()) {
				Article a = (Article) ListRegistry.archive.get(index);
				this.openSlideshow(a);
			}
			break;
		}
		case 1005: {
			Article a = (Article) ListRegistry.archive.get(viewPager.getCurrentItem());
			this.showBookmarkDialog(a);
			break;
		}
		// Home toggles the drawer instead of leaving the screen.
		case android.R.id.home: {
			if (this.drawerLayout.isDrawerOpen((Gravity.START))) {
				drawerLayout.closeDrawer((Gravity.START));
			} else {
				drawerLayout.openDrawer((Gravity.START));
			}
			break;
		}
		}
		return true;
	}

	@Override
	public void onPageChanged(int position) {
		// Called when a drawer entry is picked. Both views can still be null if the drawer reports
		// before setupViews has run, hence the checks.
		if (drawerLayout != null) {
			drawerLayout.closeDrawers();
		}

		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		}
	}

	public void shareArticle(Article a) {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, a.getTitle());
		// Short content and origin URL are joined with CRLF in the shared text.
		share.putExtra(Intent.EXTRA_TEXT, a.getShortContent() + "\r\n"
				+ a.getOriginUrl());
		startActivity(Intent.createChooser(share, "Share"));
	}

	/**
	 * Text zoom is a percentage stored in preferences, starting at 100. Each press adds or
	 * subtracts a step: with the step of 10, zooming in goes 100 to 110 and zooming out 100 to 90.
	 * A zoom out stops at one step, so the text never shrinks to nothing.
	 */
	public void changeTextZoom(boolean increase) {

		int step;
		int textZoom;

		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		int STEP_TEXT_SIZE = 10;

		textZoom = prefs.getInt("TEXT_ZOOM", 100);

		step = STEP_TEXT_SIZE;
		// Below Ice Cream Sandwich the step comes from SpacingUtils.pickColumnWidth, using the
		// current zoom and direction, instead of the fixed 10.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			step = SpacingUtils.pickColumnWidth(textZoom, increase);
		}

		if (!increase) {
			step = -step;
		}

		// The lower bound is the absolute step, so with a step of 10 a zoom of 15 goes out to
		// max(10, 5) = 10.
		textZoom = Math.max(Math.abs(step), textZoom + step);
		prefs.edit().putInt("TEXT_ZOOM", textZoom).commit();

		// Only the current page and its immediate neighbours get the new zoom, since those are the
		// pages the pager keeps live. At position 0 only pages 0 and 1 are updated, and the last
		// page has no right neighbour because of the getCount check.
		int position = this.viewPager.getCurrentItem();
		String name = getPageTag(position);
		ArticleFragment currentFragment = (ArticleFragment) this
				.getSupportFragmentManager().findFragmentByTag(name);
		if (currentFragment != null) {
			currentFragment.applyTextZoom(textZoom);
		}

		int pos = position - 1;
		if (pos >= 0) {
			name = getPageTag(pos);
			currentFragment = (ArticleFragment) this
					.getSupportFragmentManager().findFragmentByTag(name);
			if (currentFragment != null) {
				currentFragment.applyTextZoom(textZoom);
			}
		}

		pos = position + 1;
		if (pos < pagerAdapter.getCount()) {
			name = getPageTag(pos);
			currentFragment = (ArticleFragment) this
					.getSupportFragmentManager().findFragmentByTag(name);
			if (currentFragment != null) {
				currentFragment.applyTextZoom(textZoom);
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Until setupViews sets menuReady, the menu is left as is. Afterwards it is cleared and
		// rebuilt on every call, so items are never added twice.
		if (menuReady) {
			menu.clear();
			menu.add(0, 1005, 0,
					R.string.article_bookmark_article)
					.setIcon(R.drawable.ic_un_favorite)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menu.add(0, 1001, 0, R.string.article_zoom_in_font)
					.setIcon(R.drawable.ic_increase_font_black)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menu.add(0, 1002, 0, R.string.article_zoom_out_font)
					.setIcon(R.drawable.ic_decrease_font_black)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menu.add(0, 1003, 0, R.string.article_share_article)
					.setIcon(R.drawable.ic_share_black)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			// The slideshow item is added only when the current page is inside the archive and its
			// article has a getImageCount above 0.
			if (this.viewPager != null && viewPager.getCurrentItem() >= 0
					&& viewPager.getCurrentItem() < ListRegistry.archive.size()) {
				Article a = (Article) ListRegistry.archive.get(viewPager
						.getCurrentItem());
				if (a.getImageCount() > 0) {
					menu.add(0, 1004, 0,
							R.string.article_slideshow_iamge)
							.setIcon(R.drawable.ic_action_picture)
							.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
			}
		}
		return true;
	}

	/**
	 * Any earlier bookmark dialog is removed in the same transaction. No result listener is set on
	 * this dialog.
	 */
	public void showBookmarkDialog(Article a) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();

		Fragment prev = getSupportFragmentManager().findFragmentByTag("BOOKMARK_DIALOG_TAG");
		if (prev != null) {
			ft.remove(prev);
		}

		BookmarkDialogFragment bdf = new BookmarkDialogFragment();

		Bundle b = new Bundle();
		b.putSerializable("BUNDLE_DATA_SERIALIZED", a);
		bdf.setArguments(b);
		bdf.show(ft, "BOOKMARK_DIALOG_TAG");
	}

	@SuppressLint("NewApi")
	@Override
	public void onLoadMore() {
		// isLoading is set before the task starts, so a second call made while a load is running
		// starts no duplicate request.
		if (!isLoading) {
			isLoading = true;
			BaseFeedTask task = new BaseFeedTask();
			task.setUrl("http://rss-service.example/RequestArticleInPinnedGroup.ashx");

			List<NameValuePair> params = new LinkedList<NameValuePair>();

			// OldDate is taken from the last loaded article's getDateModified. It is omitted when the
			// archive is empty, so the request then asks for the first batch.
			if (ListRegistry.archive.size() > 0) {
				Article last = (Article) ListRegistry.archive.get(ListRegistry.archive
						.size() - 1);

				params.add(new BasicNameValuePair("OldDate", last.getDateModified()));
			}

			// String.valueOf turns a null pinnedGroupId into the text "null".
			params.add(new BasicNameValuePair("PinnedGroupID", String
					.valueOf(pinnedGroupId)));
			task.params = params;
			task.setRootTag("Article");
			task.setParser(new ArticleSummaryParser());
			task.setCallback(new ArticleActivityLoadCallback(this));
			// The thread pool keeps this request from waiting behind other AsyncTasks from
			// Honeycomb on; older versions only have execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				task.execute();
			}
		}
	}
}
