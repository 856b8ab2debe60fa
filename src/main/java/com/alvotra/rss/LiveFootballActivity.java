/*
 * Shows a list of football highlight clips that can be filtered from the action bar menu or from a
 * gallery of teams and competitions in a left drawer. onCreate builds the custom title, then the
 * drawer with its GalleryFragment, then the list, and then starts an unfiltered load. Menu picks
 * and gallery picks each cancel the MatchTask still running in highlightsTask and start a fresh
 * one. The listener class depends on the path: page-load for menu loads, first-load for teams and
 * reload for competitions. The flags showLatest and highQualityOnly record which filter the menu
 * last chose.
 */
package com.alvotra.rss;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.callback.StringPairListener;
import com.alvotra.data.task.MatchTask;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.GalleryFragment;
import com.alvotra.rss.util.DisplayConfig;

/**
 * Screen of football highlight clips with a gallery in a side drawer. At most one MatchTask is
 * kept in highlightsTask, and each new load replaces it. Gallery picks arrive through onTeamPicked, which
 * loads by team id, and onCompetitionPicked, which loads by competition id.
 */
public class LiveFootballActivity extends TrackedFragment  implements StringPairListener {
	/**
	 * Row width in pixels, set by setupMatchList; it stays 0 until then, as does itemHeight.
	 */
	private int itemWidth = 0;
	
	int itemHeight = 0;
	
	private MatchTask highlightsTask;
	
	private ListView matchList;
	
	LiveFootballAdapter matchAdapter;
	
	/**
	 * Drawer child that hosts the gallery; the pick callbacks close the drawer by passing this
	 * view.
	 */
	private ViewGroup drawerGallery;
	
	private GalleryFragment drawerFragment;
	
	/**
	 * Set true by the reload and high-quality menu items, and false by the popular-team and
	 * popular-competition items and by both gallery picks.
	 */
	boolean showLatest = true;
	
	/**
	 * True only after the high-quality item; the reload item resets it, and the popular items and
	 * gallery picks leave it as it is.
	 */
	boolean highQualityOnly = false;
	
	boolean isLoading = false;
	
	DrawerLayout drawerLayout;
	
	ActionBarDrawerToggle drawerToggle;
	
	TextView paperNameView;
	
	TextView categoryNameView;
	
	/**
	 * A task still running is cancelled before its replacement starts, so the older request is
	 * abandoned. A null lastMatchRel starts from the top, because no relation id is set.
	 */
	final void loadHighlights(String lastMatchRel, 
				boolean getHdContent,
				boolean getPopularTeamContent, 
				boolean getPopularCompetitionContent) {
		if (highlightsTask != null && highlightsTask.getStatus() == AsyncTask.Status.RUNNING) {
			highlightsTask.cancel(true);
		}
		highlightsTask = new MatchTask();
		// setClip24h takes getHdContent, the flag that only the high-quality menu item passes as
		// true.
		highlightsTask.setClip24h(getHdContent);
		if (lastMatchRel != null) {
			highlightsTask.setMatchRel(lastMatchRel);
		}
		// When both popular flags are true, only the team one is applied, because the competition
		// branch is an else.
		if (getPopularTeamContent) {
			highlightsTask.setPopularTeam(getPopularTeamContent);
		} else if (getPopularCompetitionContent) {
			highlightsTask.setPopularCompetition(getPopularCompetitionContent);
		}
		// The listener is given this task instance; after a later load, highlightsTask will point
		// at a newer one.
		highlightsTask.setCallback(new LiveFootballPageLoadListener(LiveFootballActivity.this, highlightsTask));
		highlightsTask.execute();
	}
	
	/**
	 * Shorthand for a load with no filter flags, used at start-up and by the reload item.
	 */
	private void loadDefault(String lastMatchRel) {
		loadHighlights(lastMatchRel, false, false, false);
	}
	
	private void setupDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		drawerToggle = new LiveFootballDrawerToggle(this, this, drawerLayout, 
				R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		
		drawerGallery = (ViewGroup) findViewById(R.id.drawer_gallery);
		drawerFragment = new GalleryFragment();
		// Gallery picks come back to this activity through the listener, as onTeamPicked and
		// onCompetitionPicked.
		drawerFragment.setListener(this);
		
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.drawer_gallery, drawerFragment );
		fragmentTransaction.commit();
		
		// Posted to the drawer's message queue, so it runs on the UI thread after onCreate has
		// returned.
		drawerLayout.post(new LiveFootballRefreshTask(this));
	} // end setupDrawer()
	
	
	private void setupMatchList() {
		// Width is the screen width minus 10 dp on each side, and height is 60% of that, truncated
		// to whole pixels; for example, with a 720 px screen and dpToPx(10f) giving 20, width is
		// 720 - 40 = 680 and height is 408.
		itemWidth = DisplayConfig.getInstance().getScreenWidth() 
				- (int) (DisplayConfig.dpToPx(10f) * 2f);
		itemHeight = (int) (itemWidth * 0.6f);
		matchAdapter = new LiveFootballAdapter(this, this);
		
		// matchList must already be looked up, which onCreate does after setContentView and before
		// calling this.
		matchList.setAdapter(matchAdapter);
		
		matchList.setOnItemClickListener(new LiveFootballItemClickListener(this));
		
		matchList.setOnScrollListener(new LiveFootballScrollListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Item ids 1001 to 1004 are the cases handled in onOptionsItemSelected, so changing one
		// means changing both.
		menu.add(0, 1001, 0, R.string.lfb_reload_latest_highlights)
			.setIcon(R.drawable.ic_action_refresh)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		menu.add(0, 1002, 0, R.string.lfb_high_quality_clip)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		menu.add(0, 1003, 0, R.string.lfb_popular_team)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		menu.add(0, 1004, 0, R.string.lfb_popular_competition)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case 1001:
			showLatest = true;
			highQualityOnly = false;
			// Each filter item sets the subtitle and then loads from the top with a null relation
			// id.
			categoryNameView.setText(getString(R.string.lfb_latest_highlights));
			loadDefault(null);
			return true;
		case 1002:
			showLatest = true;
			highQualityOnly = true;
			categoryNameView.setText(getString(R.string.lfb_latest_highlights_high_quality_clip));
			loadHighlights(null, true, false, false);
			return true;
		case 1003:
			showLatest = false;
			categoryNameView.setText(getString(R.string.lfb_latest_highlights_popular_team));
			loadHighlights(null, false, true, false);
			return true;
		case 1004:
			showLatest = false;
			categoryNameView.setText(getString(R.string.lfb_latest_highlights_popular_competition));
			loadHighlights(null, false, false, true);
			return true;
		// The home button toggles the drawer and then breaks out, so super also sees the event;
		// the four filter items return before reaching it.
		case android.R.id.home:
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	} // end onOptionsItemSelected()
	
	// Implement callbacks here
	@Override
	public void onTeamPicked(String value, String displayName) {
		// The list is cleared before the team load starts, so clips from the previous filter are
		// not mixed in. This path uses the first-load listener, and onCompetitionPicked uses the reload
		// listener.
		showLatest = false;
		drawerLayout.closeDrawer(drawerGallery);
		matchAdapter.clear();
		getSupportActionBar().setTitle(displayName);
		
		// Same cancel-then-replace step as loadHighlights, done inline here because loadHighlights
		// takes no team id.
		if (highlightsTask != null && highlightsTask.getStatus() == AsyncTask.Status.RUNNING) {
			highlightsTask.cancel(true);
		}
		highlightsTask = new MatchTask();
		highlightsTask.setTeamId(value);
		highlightsTask.setCallback(new LiveFootballFirstLoadListener(this, highlightsTask));
		highlightsTask.execute();
	} // end onTeamPicked()
	
	@Override
	public void onCompetitionPicked(String value, String displayName) {
		// Mirrors onTeamPicked but filters by competition id; neither pick changes
		// highQualityOnly.
		showLatest = false;
		drawerLayout.closeDrawer(drawerGallery);
		matchAdapter.clear();
		// The gallery's display name replaces the action bar title.
		getSupportActionBar().setTitle(displayName);
		
		if (highlightsTask != null && highlightsTask.getStatus() == AsyncTask.Status.RUNNING) {
			highlightsTask.cancel(true);
		}
		highlightsTask = new MatchTask();
		highlightsTask.setCompetitionId(value);
		highlightsTask.setCallback(new LiveFootballReloadListener(this, highlightsTask));
		highlightsTask.execute();
		
	} // end onCompetitionPicked()
	// End of callbacks
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is drawn by a custom view with two text fields, so the built-in title is
		// hidden.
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
        
        paperNameView = (TextView) navigationTitle.findViewById(R.id.lb_paper_name);
        paperNameView.setText(getString(R.string.app_name));
        paperNameView.setTypeface(DisplayConfig.getMediumFont());
        
        categoryNameView = (TextView) navigationTitle.findViewById(R.id.lb_category_name);
        categoryNameView.setText(getString(R.string.lfb_latest_highlights));
        categoryNameView.setTypeface(DisplayConfig.getRegularFont());
		
		// The layout is set only after the action bar is configured; the findViewById calls here
		// and in setupDrawer and setupMatchList need it in place.
		setContentView(R.layout.activity_livefootball);
		matchList = (ListView) findViewById(R.id.lv_football_match);
		
		// setupDrawer runs first, then setupMatchList creates the adapter that the gallery picks
		// clear, and only then does the first load start.
		setupDrawer();
		setupMatchList();
		
		loadDefault(null);
		
		// Open drawer for the first time
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag is written before the delayed open is posted, so the drawer opens by itself on
		// the first launch only; commit() writes the flag synchronously.
		if (!preferences.getBoolean("livefootball_navigation_drawer_learned", false)) {
			preferences.edit().putBoolean("livefootball_navigation_drawer_learned", true).commit();
			drawerLayout.postDelayed(new OpenDrawerTask(this), 500);
		}
	} // end onCreate()
}
