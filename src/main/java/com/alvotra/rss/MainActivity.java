/*
 * Main screen: a ViewPager of article lists driven by action bar navigation, a left navigation
 * drawer, an optional search field, and start-up checks. onCreate clears the shared ListRegistry
 * lists and sets up app-wide config. It then records the installed version and either shows an
 * update prompt and starts MainLoadTask, or fetches announcements first. The drawer is built only
 * when onCategoriesLoaded is called, so drawerLayout is null until then, and most drawer handlers
 * check for that. Child screens are started with request codes 1011 and 5011, and onActivityResult
 * uses these to reload or refresh the visible page.
 */
package com.alvotra.rss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.widget.SearchView;
import com.alvotra.announcement.Announcement;
import com.alvotra.announcement.AnnouncementDialog;
import com.alvotra.announcement.AnnouncementParser;
import com.alvotra.config.AppConfig;
import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.adapter.TopicSpinnerAdapter;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.FeedCategory;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.ui2.ArticleClickListener;
import com.alvotra.rss.ui2.ArticleListFragment2;
import com.alvotra.rss.ui2.NavigationDrawerCallbacks;
import com.alvotra.rss.ui2.NavigationDrawerFragment2;
import com.alvotra.rss.util.DisplayConfig;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends TrackedFragment
	implements ActionBar.OnNavigationListener, com.actionbarsherlock.widget.SearchView.OnQueryTextListener,
		ArticleClickListener, NavigationDrawerCallbacks {

	DrawerLayout drawerLayout;
	
	TextView errorView;
	
	ActionBarDrawerToggle drawerToggle;
	
	private NavigationDrawerFragment2 navFragment;
	
	MainPagerAdapter pagerAdapter;
	
	TopicSpinnerAdapter spinnerAdapter;
	
	SmoothProgressBar progressBar;
	
	ViewPager viewPager;
	
	private SearchView searchView;
	
	/**
	 * Read by onPrepareOptionsMenu; the search item exists only while this is true.
	 */
	boolean searchEnabled = false;
	
	/**
	 * Compares dotted numeric versions part by part and returns true only when version is strictly
	 * higher. For example, current 1.2.3 and version 1.3.0 match at the first part, and 3 > 2 at
	 * the second gives true. A different number of parts (such as 1.2 against 1.2.1), a part that
	 * is not a whole number, or two equal versions all give false.
	 */
	private boolean isNewerVersion(String currentVersion, String version) {
		// The dot is escaped because split takes a regular expression.
		String[] c = currentVersion.split("\\.");
		String[] v = version.split("\\.");
		if (v.length == c.length) {
			// Check each number one by one
			for (int i = 0; i < c.length; i++) {
				try {
					int a = Integer.parseInt(c[i]);
					int b = Integer.parseInt(v[i]);
					if (b > a) {
						return true;
					}
					if (b < a) {
						return false;
					}
				} catch (Exception e) {
					return false;
				}
			} // end for loop
			return false;
		} else {
			return false;
		}
	}
	
	final void setupDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		drawerToggle = new MainDrawerToggle(this, this, drawerLayout, 
				R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// The posted opener runs later on the UI thread, after the listener below is set and the
		// fragment transaction is queued.
		drawerLayout.post(new MainDrawerOpener(this));
		drawerLayout.setDrawerListener(drawerToggle);
		navFragment = new NavigationDrawerFragment2();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.navigation_drawer, navFragment );
		fragmentTransaction.commit();
	}
	
	// Runs once the categories have loaded; the drawer is set up only then.
	void onCategoriesLoaded() {
		setupDrawer();
	}
	
	@SuppressLint("NewApi")
	private void checkAnnouncement() {
		AnnouncementParser parser = new AnnouncementParser();
		
		try {
			// Cached announcements are read from announcement.xml when it exists; otherwise the
			// list starts empty.
			String announcementFile = DisplayConfig.getInstance().buildPath("announcement.xml");
			List archiveItems;
			File file = new File(announcementFile);
			if (file.exists()) {
				archiveItems = XmlUtils.readList("Anouncement", parser, 
						announcementFile);
			} else {
				archiveItems = new LinkedList();
			}
			
			BaseFeedTask announcementTask = new BaseFeedTask();
			announcementTask.setParser(new AnnouncementParser());
			announcementTask.setRootTag("Anouncement");
			announcementTask.setUrl("http://feeds.example/RequestAnouncementv3.ashx");
			// With a cached list, the first entry's PubDate is sent with the request; with an
			// empty one, no parameters are set.
			if (archiveItems.size() > 0) {
				Announcement first = (Announcement)archiveItems.get(0);
				announcementTask.params = new LinkedList();
				announcementTask.params.add(new BasicNameValuePair("PubDate", first.getPubDate()));
			}
			// The listener gets the cached list and the parser that read it.
			announcementTask.setCallback(new AnnouncementLoadListener(MainActivity.this,
					archiveItems, parser));
			// On Honeycomb and later the task goes to the thread pool, so it does not wait behind
			// other AsyncTasks on the serial default executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				announcementTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				announcementTask.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // end checkAnnouncement()
	
	@SuppressLint("NewApi")
	final void checkAppUpdate() {
		// MainLoadTask receives this activity and reports to MainLoadListener; like the
		// announcement task, it runs on the thread pool where available.
		MainLoadTask loadTask = new MainLoadTask(this);
		loadTask.setCallback(new MainLoadListener(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loadTask.execute();
		}
	} // end checkAppUpdate()
	
	// Runs once the announcement check has finished, on every path, so the categories load too.
	void onAnnouncementsChecked() {
		checkAppUpdate();
	}
	
	// Tag under which the pager adapter registers the fragment of a page
	public String getPageTag(int position) {
		// For example, a pager with id 7 and an item id of 2 at that position gives
		// android:switcher:7:2; onActivityResult uses this tag to find the page's fragment.
		return "android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(position);
	}
	
	@Override
	public void onArticleClicked(int position, Article selectedArticle) {
		// Navigation items are one ahead of ListRegistry.entries, so item 3 reads entry 2.
		int tabIndex = getSupportActionBar().getSelectedNavigationIndex();
		Paging categoryPage = (Paging)ListRegistry.entries.get(tabIndex - 1);
		Intent intent = new Intent(this, ArticleActivityv2.class);
		intent.putExtra("SELECTED_PAPER_NAME", getString(R.string.app_name));
		intent.putExtra("SELECTED_CATEGORY_NAME", categoryPage.getCategoryName());
		intent.putExtra("IS_CATEGORY_INDEX", true);
		intent.putExtra("SELECTED_ARTICLE_INDEX", position);
		intent.putExtra("SELECTED_CATEGORY_ID", categoryPage.getCategoryId());
		// Request code 5011 makes onActivityResult refresh the current list's adapter on return.
		startActivityForResult(intent, 5011);
	} // end onArticleClicked()

	@Override
	public void onPaperSelected(FeedCategory feedPaper) {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		Intent intent = new Intent(this, PaperActivity.class);
		intent.putExtra("SELECTED_PAPER_ID", feedPaper.getPaperId());
		intent.putExtra("SELECTED_PAPER_NAME", feedPaper.getName());
		// Request code 1011 makes onActivityResult reload the current page's category on return.
		startActivityForResult(intent, 1011);
	} // end onPaperSelected()
	
	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		// The pager is moved only when it shows another page.
		if (viewPager.getCurrentItem() != position) {
			viewPager.setCurrentItem(position);
		}
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (drawerLayout != null) {
				if (drawerLayout.isDrawerOpen(Gravity.START)) {
					drawerLayout.closeDrawer(Gravity.START);
				} else {
					drawerLayout.openDrawer(Gravity.START);
				}
			}
			break;
		// Item id 1011 opens TestActivity; other ids do nothing, and every item is reported as
		// handled.
		case 1011:
			startActivity(new Intent(this, TestActivity.class));
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public void showProgress(boolean isProgressing) {
		if (progressBar != null) {
			if (isProgressing) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBar.setVisibility(View.GONE);
			}
		}
	} // end showProgress()
	
	@Override
	public boolean onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The menu is rebuilt from scratch on each call, with a new SearchView.
		menu.clear();
		
		if (searchEnabled) {
			searchView = new SearchView(this);
			searchView.setQueryHint("Input pattern to search");
			searchView.setOnQueryTextListener(this);
			
			menu.add("Search Feed")
				.setIcon(R.drawable.ic_action_search)
				.setActionView(searchView)
				.setShowAsAction(10);
		}
		
		return true;
	} // end onPrepareOptionsMenu()
	
	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// The keyboard is hidden before the query is checked.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		// A query of only spaces counts as empty and shows a toast; otherwise the query,
		// untrimmed, is passed to SearchActivity.
		if (query != null && query.trim().length() > 0) {
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("QUERY_PATTERN", query);
			startActivity(intent);
			return true;
		} else {
			Toast.makeText(this, R.string.search_query_pattern_null, Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	@Override
	public void onEditSourceClicked() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		startActivity(new Intent(this, EditSourceActivity.class));
	}
	
	@Override
	public void onAnnouncementClicked() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		startActivity(new Intent(this, AnnouncementActivity.class));
	}
	
	@Override
	public void onNewsClicked() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		startActivity(new Intent(this, BookMarkActivity.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pageIndex - 1 maps the pager page to its category, the same one-step offset used in
		// onArticleClicked.
		if (1011 == requestCode) {
			int pageIndex = viewPager.getCurrentItem();
			final String fragmentTag = getPageTag(pageIndex);
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
			if (fragment != null && fragment instanceof ArticleListFragment2) {
				((ArticleListFragment2)fragment).loadCategory(pageIndex - 1);
			}
		} else if (5011 == requestCode) {
			final String fragmentTag = getPageTag(viewPager.getCurrentItem());
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
			if (fragment != null && fragment instanceof ArticleListFragment2) {
				((ArticleListFragment2)fragment).notifyAdapter();
			}
		}
	} // end onActivityResult()
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The cookie sync manager is created and cookies are accepted before anything else in this
		// method runs.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		
		// The ListRegistry lists are static and may hold data from an earlier run in the same
		// process, so they are emptied first.
		ListRegistry.entries.clear();
		ListRegistry.archive.clear();
		ListRegistry.backlog.clear();
		
		// App config, display config and the image loader are set up before super.onCreate and
		// before the code below calls AppConfig.getInstance or DisplayConfig.
		AppConfig.init(this);
		DisplayConfig.init(this);
		ImageLoaderHelper.initImageLoader(this);
		
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        
        setContentView(R.layout.activity_main);
        
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        progressBar = (SmoothProgressBar) findViewById(R.id.top_progress_bar);
        errorView = (TextView) findViewById(R.id.lb_error);
        
        String appVersion = null;
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AppConfig config = AppConfig.getInstance();
		// The stored version only moves forward: it is replaced when isNewerVersion finds the
		// installed one strictly newer, so a downgrade or a change in the number of parts leaves
		// it as it is.
		if (appVersion.length() > 0 &&
				!config.getAppVersion().equals(appVersion)) {
			// Installed version is newer than the stored one
			if (isNewerVersion(config.getAppVersion(), appVersion)) {
				config.setAppVersion(appVersion);
				config.save();
			}
		}
		
        	// When an update is flagged, an installed version above the server's is recorded as
        	// the server's; otherwise a dialog offers the update. Either branch then starts
        	// MainLoadTask directly and skips the announcement fetch.
        	if (config.needsUpdate()) {
        		if (isNewerVersion(config.getServerAppVersion(), appVersion)) {
        			// Higher than server version
        			config.setServerAppVersion(appVersion);
        			config.save();
        		} else {
        			Announcement announcement = new Announcement();
        			announcement.setTitle(getString(R.string.title_update_app));
        			announcement.setDetail(String.format(getString(R.string.message_update_app), config.getServerAppVersion()));
        			announcement.setVerb(getString(R.string.verb_update_app));
        			announcement.setAction(1001);
        			announcement.setUri(getString(R.string.app_uri));
        			
        			Bundle bundle = new Bundle();
		    		bundle.putSerializable("BUNDLE_DATA_SERIALIZED", announcement);
        			AnnouncementDialog f = new AnnouncementDialog();
		    		f.setArguments(bundle);
		    		f.showDialog(getSupportFragmentManager());
        		}
        		
        		checkAppUpdate();
        	} else {
        		checkAnnouncement();
        	}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The process is ended after the activity is destroyed, so static state such as
		// ListRegistry and the configs starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
