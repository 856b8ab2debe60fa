/*
 * Shows the articles held in the shared static list ListRegistry.archive as pages of a ViewPager,
 * with a navigation drawer fragment that is registered to report picks through onPageChanged.
 * onCreate reads the starting index, category id and mode from the intent, and finishes at once if
 * the index lies past the list. Action bar items zoom the text, share, bookmark or open a
 * slideshow of the current article; the zoom is kept in the default preferences under TEXT_ZOOM
 * and pushed to the loaded pages. onLoadMore requests the next batch of article summaries, guarded
 * by the loading flag, and hands the result to ArticleLoadCallback.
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
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.model.Article;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Tab;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.model.parser.CategorySourceParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui.pager.FeedPagerAdapter;
import com.alvotra.rss.ui2.ArticleFragment;
import com.alvotra.rss.ui2.BookmarkDialogFragment;
import com.alvotra.rss.ui2.NavigationDrawerFragment;
import com.alvotra.rss.ui2.PagingListener;
import com.alvotra.rss.util.DisplayConfig;
import com.alvotra.rss.util.SpacingUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ArticleActivityv2 extends TrackedFragment implements PagingListener
{
	ActionBarDrawerToggle drawerToggle;
	DrawerLayout drawerLayout;
	ViewPager viewPager;
	FeedPagerAdapter pagerAdapter;
	NavigationDrawerFragment navigationFragment;
	private int articleIndex;
	private int categoryId;

	/**
	 * Picks both the endpoint and the category parameters in onLoadMore; onCreate overwrites it
	 * from the IS_CATEGORY_INDEX extra.
	 */
	private boolean isCategoryIndex = true;

	/**
	 * onLoadMore starts a request only while this is false and sets it true first, so further
	 * calls are ignored until something resets it.
	 */
	protected boolean loading = false;

	/**
	 * Category tabs read from disk by addCategoryIds and kept for the life of the screen once
	 * read.
	 */
	private List categories = new LinkedList();

	/**
	 * Adds a CategoryID parameter listing the indexes of the selected tabs joined by commas; for
	 * example selected tabs with indexes 3 and 7 give "3,7". When no tab can be loaded, no
	 * parameter is added.
	 */
	private void addCategoryIds(List paramsLst)
	{
		// The file is read only while the list is empty, so a missing or failed read is tried
		// again on the next call.
		if(categories.size() == 0){
		// The file is named after the category id, so id 12 reads "12.xml" under the path
		// DisplayConfig builds.
		String feedSourcePath = DisplayConfig.getInstance().buildPath(
				String.format("%d.xml", categoryId));
		File feedSourceFile = new File(feedSourcePath);
		if (feedSourceFile.exists())
		{

			// Any read or parse error is printed and then ignored, which leaves the list empty and
			// the parameter out.
			try
			{
				List result = XmlUtils.parse("CategorySource",
						new CategorySourceParser(),
						new FileInputStream(feedSourceFile));
				for (Object tab : result)
				{
					categories.add(tab);
				}
				result.clear();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}}
		if (categories.size() > 0)
		{

			
			StringBuilder strBuilder = new StringBuilder();
			// The cast holds only if CategorySourceParser yields Tab objects; any other element
			// type throws ClassCastException here.
			for (Tab tab : (List<Tab>) categories)
			{
				if (tab.isSelected())
				{
					// The comma goes before every index but the first, so the list has no leading
					// or trailing separator.
					if (strBuilder.length() == 0)
					{
						strBuilder.append(String.valueOf(tab.getIndex()));
					} else
					{
						strBuilder.append("," + String.valueOf(tab.getIndex()));
					}
				}
			}
			paramsLst.add(new BasicNameValuePair("CategoryID", strBuilder
					.toString()));
		}
	}

	// Tag under which the pager adapter registers the fragment of a page
	public String getFragmentTag(int position)
	{
		// Needs viewPager and pagerAdapter from onCreate; called earlier it throws
		// NullPointerException.
		return "android:switcher:" + viewPager.getId() + ":"
				+ pagerAdapter.getItemId(position);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Ids 1001 to 1005 are the ones onCreateOptionsMenu assigns: zoom in, zoom out, share,
		// slideshow and bookmark. Every selection returns true.
		switch (item.getItemId())
		{
		case android.R.id.home:
			// The home button toggles the drawer instead of leaving the screen.
			if (drawerLayout.isDrawerOpen(GravityCompat.START))
			{
				drawerLayout.closeDrawer(GravityCompat.START);
			} else
			{
				drawerLayout.openDrawer(GravityCompat.START);
			}
			break;
		case 1001:
			changeTextZoom(true);
			break;
		case 1002:
			changeTextZoom(false);
			break;
		case 1003: {
			// The article is looked up by the pager's current position; a null entry shows an
			// error and closes the screen.
			Article article = (Article) ListRegistry.archive
					.get(viewPager.getCurrentItem());
			if (article != null)
			{

				shareArticle(article);
			} else
			{
				Toast.makeText(this, R.string.out_index_error,
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
			break;
		case 1004: {
			int index = viewPager.getCurrentItem();
			// A position outside the list makes this item do nothing.
			if ((index >= 0 && index < ListRegistry.archive.size()))
			{
				Article article = (Article) ListRegistry.archive.get(index);
				if (article != null)
				{
					openSlideshow(article);
				} else
				{
					Toast.makeText(this, R.string.out_index_error,
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}
			break;
		case 1005: {
			Article article = (Article) ListRegistry.archive
					.get(viewPager.getCurrentItem());
			if (article != null)
			{
				showBookmarkDialog(article);
			} else
			{
				Toast.makeText(this, R.string.out_index_error,
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
			break;
		}
		return true;
	}

	@Override
	public void onPageChanged(int position)
	{
		// This activity is the drawer fragment's PagingListener from onCreate on. The drawer
		// closes before the pager moves, and each step is skipped while its view is still null.
		if (drawerLayout != null)
		{
			drawerLayout.closeDrawers();
		}
		if (viewPager != null)
		{
			viewPager.setCurrentItem(position);
		}

	}

	/**
	 * Runs on every page selection. The menu is rebuilt because the slideshow item depends on the
	 * current article, and the drawer selects that article.
	 */
	void onArticleSelected()
	{
		supportInvalidateOptionsMenu();
		navigationFragment.setSelectedIndex(viewPager.getCurrentItem());
	}

	/**
	 * The receiving activity reads these two keys. The image count comes from getImageCount, the
	 * same value onCreateOptionsMenu tests before it offers the slideshow item.
	 */
	public void openSlideshow(Article article)
	{
		Intent intent = new Intent(this, SlideImagesActivity.class);
		intent.putExtra("args_article_uuid",
				article.getUuid());
		intent.putExtra("ARGS_NUMBER_IMAGE",
				article.getImageCount());
		startActivity(intent);
	}

	/**
	 * The subject is the title, and the body is the short content and origin URL separated by CRLF.
	 */
	public void shareArticle(Article article)
	{
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());

		shareIntent.putExtra(Intent.EXTRA_TEXT, article.getShortContent() + "\r\n"
				+ article.getOriginUrl());

		startActivity(Intent.createChooser(shareIntent, "Share"));

	}

	public void changeTextZoom(boolean increase)
	{
		// The step is 10 by default; below Ice Cream Sandwich it comes from
		// SpacingUtils.pickColumnWidth instead.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		int currentZoom = pref.getInt("TEXT_ZOOM", 100);
		int deltaUnit = 10;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			deltaUnit = SpacingUtils.pickColumnWidth(currentZoom, increase);
		}

		// A zoom out stops at one step, so the text never shrinks to nothing.
		int newZoom = Math.max(deltaUnit, currentZoom + (increase ? deltaUnit : -deltaUnit));
		// From the default 100 with a step of 10, zoom in stores 110 and zoom out 90; zooming out
		// from 10 stores max(10, 0) = 10. The value is saved before the pager check, so it is kept
		// even if the screen then closes.
		pref.edit().putInt("TEXT_ZOOM", newZoom).commit();
		// Without a pager there is no page to update, so the screen reports an error and closes.
		if (viewPager == null)
		{
			Toast.makeText(this, R.string.out_index_error, Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}
		int index = viewPager.getCurrentItem();
		String tag = getFragmentTag(index);
		// The new zoom also goes to the previous and next pages, which ViewPager keeps alive
		// beside the current one; the neighbours are updated only when the current page's fragment
		// is found.
		ArticleFragment fragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment != null)
		{
			fragment.applyTextZoom(newZoom);
			int previousPage = index - 1;
			if (previousPage >= 0)
			{
				tag = getFragmentTag(previousPage);
				ArticleFragment previousFragment = (ArticleFragment) getSupportFragmentManager()
						.findFragmentByTag(tag);
				if (previousFragment != null)
				{
					previousFragment.applyTextZoom(newZoom);
				}
			}
			int nextPage = index + 1;
			if (nextPage < pagerAdapter.getCount())
			{
				tag = getFragmentTag(nextPage);
				ArticleFragment nextFragment = (ArticleFragment) getSupportFragmentManager()
						.findFragmentByTag(tag);
				if (nextFragment != null)
				{
					nextFragment.applyTextZoom(newZoom);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		// Cleared first so that a rebuild does not add every item a second time.
		menu.clear();

		MenuItem menuItem = menu.add(Menu.NONE,
				1005, Menu.NONE, R.string.article_bookmark_article);
		menuItem.setIcon(R.drawable.ic_un_favorite);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		menuItem = menu.add(Menu.NONE,
				1001, Menu.NONE, R.string.article_zoom_in_font);
		menuItem.setIcon(R.drawable.ic_increase_font_black);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		menuItem = menu.add(Menu.NONE,
				1002, Menu.NONE, R.string.article_zoom_out_font);

		menuItem.setIcon(R.drawable.ic_decrease_font_black);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		menuItem = menu.add(Menu.NONE,
				1003, Menu.NONE,  R.string.article_share_article);

		menuItem.setIcon(R.drawable.ic_share_black);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The slideshow item is left out while the pager is not yet created.
		if (viewPager != null)
		{
			int index = viewPager.getCurrentItem();
			if (index >= 0)
			{
				Article article = (Article) ListRegistry.archive.get(index);
				// The slideshow item appears only when the current article has a positive
				// getImageCount.
				if (article != null && article.getImageCount() > 0)
				{
					menuItem = menu.add(Menu.NONE,
							1004, Menu.NONE,  R.string.article_slideshow_iamge);
					menuItem.setIcon(R.drawable.ic_action_picture);
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
			}

		}
		return true;
	}

	public void showBookmarkDialog(Article article)
	{
		// Any bookmark dialog already under the same tag is removed in the same transaction that
		// shows the new one, so two do not stack.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(
				"BOOKMARK_DIALOG_TAG");
		if (prev != null)
		{
			ft.remove(prev);
		}

		// Create and show the dialog.
		BookmarkDialogFragment newFragment = new BookmarkDialogFragment();
		Bundle arguments = new Bundle();
		// putSerializable needs the Article to be Serializable.
		arguments.putSerializable("BUNDLE_DATA_SERIALIZED",
				article);
		newFragment.setArguments(arguments);
		// show adds the dialog to the transaction and commits it.
		newFragment.show(ft,
				"BOOKMARK_DIALOG_TAG");
	}

	@Override
	@SuppressLint("NewApi")
	public void onLoadMore()
	{
		// A call made while a request is running does nothing.
		if (loading == false)
		{
			loading = true;

			BaseFeedTask task = new BaseFeedTask();
			// Category-index mode and single-category mode use different endpoints.
			if (isCategoryIndex)
			{
				task.setUrl("http://feeds.example/RequestArticleIndexv3.ashx");
			} else
			{
				task.setUrl("http://feeds.example/RequestArticlev3.ashx");
			}

			// Example: with an empty archive, single-category mode and category id 5, the only
			// parameter sent is CategoryID=5.
			List paramsLst = new LinkedList();

			// The last loaded article's getDateModified value is sent as OldDate to ask for the page after
			// it. The first request has no OldDate.
			if (ListRegistry.archive.size() > 0)
			{
				Article lastArticle = (Article) ListRegistry.archive
						.get(ListRegistry.archive.size() - 1);

				paramsLst
						.add(new BasicNameValuePair("OldDate", lastArticle
								.getDateModified()));
			}
			// In category-index mode the index id goes as CategoryIndexID, and addCategoryIds may
			// add the selected tabs as CategoryID.
			if (isCategoryIndex)
			{
				paramsLst
						.add(new BasicNameValuePair("CategoryIndexID",
								String.valueOf(this.categoryId)));

				addCategoryIds(paramsLst);
			} else
			{
				paramsLst.add(new BasicNameValuePair("CategoryID",
						String.valueOf(this.categoryId)));
			}

			task.params = paramsLst;
			task.setRootTag("Article");
			task.setParser(new ArticleSummaryParser());
			task.setCallback(new ArticleLoadCallback(this));
			// From Honeycomb on, execute runs tasks one at a time on a shared serial executor, so
			// the thread pool is named to let this request run beside other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else
			{
				task.execute();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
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
		setTitle(null);

		TextView lbPaperName = (TextView) actionBarView
				.findViewById(R.id.lb_paper_name);
		// The action bar shows the paper and category names passed in the intent, in the medium
		// and regular fonts from DisplayConfig.
		lbPaperName.setText(getIntent().getStringExtra(
				"SELECTED_PAPER_NAME"));
		lbPaperName.setTypeface(DisplayConfig.getMediumFont());
		TextView lbCategoryName = (TextView) actionBarView
				.findViewById(R.id.lb_category_name);
		lbCategoryName.setText(getIntent().getStringExtra(
				"SELECTED_CATEGORY_NAME"));
		lbCategoryName.setTypeface(DisplayConfig.getRegularFont());
		// Missing extras default to index 0, category 0 and category-index mode.
		articleIndex = getIntent().getIntExtra(
				"SELECTED_ARTICLE_INDEX", 0);

		categoryId = getIntent().getIntExtra(
				"SELECTED_CATEGORY_ID", 0);
		isCategoryIndex = getIntent().getBooleanExtra(
				"IS_CATEGORY_INDEX", true);

		// An index past the list ends the screen before any view is set up; an empty archive with
		// index 0 finishes here.
		if (articleIndex >= ListRegistry.archive.size())
		{
			Toast.makeText(this, R.string.out_index_error, Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}
		// Opening the last loaded article starts fetching the next batch at once.
		if (articleIndex == ListRegistry.archive.size() - 1
				&& ListRegistry.archive.size() > 0)
		{
			this.onLoadMore();
		}
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(articleIndex);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Set up the drawer.
		drawerLayout
				.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		navigationFragment = new NavigationDrawerFragment();
		// The drawer starts with the same index as the pager, so both show the opened article.
		navigationFragment.setSelectedIndex(articleIndex);
		navigationFragment.setPagingListener(this);
		drawerToggle = new ActionBarDrawerToggle(this,
				drawerLayout,
				R.drawable.ic_drawer,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// post runs the runnable on the main thread after onCreate returns.
		drawerLayout.post(new ArticleRefreshRunnable(this));
		
		drawerLayout.setDrawerListener(drawerToggle);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();

		ft.replace(R.id.navigation_drawer, navigationFragment);
		ft.commit();
		viewPager.post(new ArticlePagerSetupRunnable(this));
		
		// Learn drawer
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean userLearned = sp.getBoolean("PREF_ARTICLE_USER_LEARNED_DRAWER",
				false);
		// The flag is saved before the drawer opens, so the drawer opens by itself only on the
		// first visit, half a second after the screen starts.
		if (!userLearned)
		{
			sp.edit().putBoolean("PREF_ARTICLE_USER_LEARNED_DRAWER", true)
					.commit();
			drawerLayout.postDelayed(new OpenDrawerRunnable3(this), 500);
		}

	}

	@Override
	protected void onDestroy()
	{
		// ListRegistry.archive is static and shared, so it is cleared only when this screen closes
		// for good; a screen recreated after rotation reads it again.
		super.onDestroy();
		if (isFinishing())
			ListRegistry.archive.clear();
	}
}
