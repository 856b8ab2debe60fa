/*
 * Shows bookmarked entries from the shared static ListRegistry.archive as pages of a ViewPager,
 * with an ArticleListFragment drawer that moves the pager through onArticleSelected. The action
 * bar offers zoom in, zoom out and share; the zoom uses the same TEXT_ZOOM preference as the
 * article screen, so a change made here carries over there. Entries are read as FeedMeta, and no
 * further entries are fetched from this screen.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.model.FeedMeta;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui.pager.ListPagerAdapter;
import com.alvotra.rss.ui2.ArticleWebFragment;
import com.alvotra.rss.ui2.ArticleListFragment;
import com.alvotra.rss.ui2.ArticleSelectionListener;
import com.alvotra.rss.util.SpacingUtils;

public class ArticleBookMarkActivity extends TrackedFragment implements ArticleSelectionListener
{
	ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ArticleListFragment navigationFragment;
	private ViewPager viewPager;
	private ListPagerAdapter pagerAdapter;

	/**
	 * Starting page from the SELECTED_ARTICLE_INDEX extra, 0 when missing.
	 */
	private int articleIndex;

	// Tag under which the pager adapter registers the fragment of a page
	public String getFragmentTag(int position)
	{
		// Needs viewPager and pagerAdapter from onCreate; called earlier it throws
		// NullPointerException.
		return "android:switcher:" + viewPager.getId() + ":"
				+ pagerAdapter.getItemId(position);
	}

	/**
	 * The subject is the title, and the body is the author and the link separated by CRLF.
	 */
	public void shareArticle(FeedMeta article)
	{
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());

		shareIntent.putExtra(Intent.EXTRA_TEXT, article.getAuthor() + "\r\n"
				+ article.getLink());

		startActivity(Intent.createChooser(shareIntent, "Share"));

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Ids 1001 to 1003 match the items onCreateOptionsMenu adds; every selection returns true.
		switch (item.getItemId())
		{
		case android.R.id.home:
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
			// The entry at the current page must be a FeedMeta, or the cast throws
			// ClassCastException.
			shareArticle((FeedMeta) ListRegistry.archive.get(viewPager
					.getCurrentItem()));
		}
			break;
		}
		return true;
	}

	@Override
	public void onArticleSelected(int index)
	{
		// This activity becomes the drawer list's listener in onCreate. The drawer closes before
		// the pager moves, and each step is skipped while its view is still null.
		if (drawerLayout != null)
		{
			drawerLayout.closeDrawers();
		}
		if (viewPager != null)
		{
			viewPager.setCurrentItem(index);
		}
	}

	public void changeTextZoom(boolean increase)
	{
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Same arithmetic as the article screen: from the default 100 a step of 10 stores 110 or
		// 90, and zooming out from 10 stores 10.
		int currentZoom = pref.getInt("TEXT_ZOOM", 100);
		int deltaUnit = 10;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			deltaUnit = SpacingUtils.pickColumnWidth(currentZoom, increase);
		}

		// A zoom out stops at one step, so the text never shrinks to nothing.
		int newZoom = Math.max(deltaUnit, currentZoom + (increase ? deltaUnit : -deltaUnit));
		pref.edit().putInt("TEXT_ZOOM", newZoom).commit();

		// The pager is not checked for null, so this must run after onCreate. The current page and
		// each neighbour are updated on their own; a page whose fragment is not found is skipped.
		int index = viewPager.getCurrentItem();
		String tag = getFragmentTag(index);
		ArticleWebFragment fragment = (ArticleWebFragment) getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment != null)
		{
			fragment.applyTextZoom(newZoom);
		}
		int previousPage = index - 1;
		if (previousPage >= 0)
		{
			tag = getFragmentTag(previousPage);
			ArticleWebFragment previousFragment = (ArticleWebFragment) getSupportFragmentManager().findFragmentByTag(tag);
			if (previousFragment != null)
			{
				previousFragment.applyTextZoom(newZoom);
			}
		}
		int nextPage = index + 1;
		if (nextPage < pagerAdapter.getCount())
		{
			tag = getFragmentTag(nextPage);
			ArticleWebFragment nextFragment = (ArticleWebFragment) getSupportFragmentManager().findFragmentByTag(
					tag);
			if (nextFragment != null)
			{
				nextFragment.applyTextZoom(newZoom);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		// Cleared first so a rebuild does not add the items twice; this screen has no bookmark or
		// slideshow item.
		menu.clear();

		MenuItem menuItem = menu.add(Menu.NONE,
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
		return true;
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
		lbPaperName.setText(getString(R.string.bookmark_title));
		TextView lbCategoryName = (TextView) actionBarView
				.findViewById(R.id.lb_category_name);
		lbCategoryName
				.setText(getIntent().getStringExtra("SELECTED_CATEGORY_NAME"));

		articleIndex = getIntent().getIntExtra(
				"SELECTED_ARTICLE_INDEX", 0);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new ListPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// ViewPager clamps the position to its page count.
		viewPager.setCurrentItem(articleIndex);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Set up the drawer.
		drawerLayout
				.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		navigationFragment = new ArticleListFragment();
		// The drawer list reports picks back through onArticleSelected.
		navigationFragment.setListener(this);
		drawerToggle = new ActionBarDrawerToggle(this,
				drawerLayout, R.drawable.ic_drawer,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// The refresh runs on the main thread half a second after onCreate.
		drawerLayout.postDelayed(new ArticleBookMarkRefreshRunnable(this), 500);
		
		drawerLayout.setDrawerListener(drawerToggle);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();

		// replace puts the list into the navigation_drawer container, dropping any fragment
		// already there.
		ft.replace(R.id.navigation_drawer, navigationFragment);
		ft.commit();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The shared static archive is emptied only when this screen closes for good; a screen
		// recreated after rotation reads it again.
		if (isFinishing())
			ListRegistry.archive.clear();
	}
}
