/*
 * Shows a list of football matches, with a drawer holding a GalleryFragment for picking a team or
 * a competition to filter by. Picks arrive through StringPairListener; they set the filter flags,
 * close the drawer and ask FootballScheduleAdapter to load the matching schedule. The refresh item
 * clears the flags and reloads the full schedule. FootballDrawerToggle, RefreshScheduleRunnable,
 * FootballScrollListener and OpenDrawerRunnable each receive this activity. The drawer opens by
 * itself only on the first launch, which is recorded in shared preferences.
 */
package com.alvotra.rss;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.callback.StringPairListener;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.GalleryFragment;
import com.alvotra.rss.util.DisplayConfig;

/**
 * teamFilterActive and leagueFilterActive say which filter is on; canLoadMore lets the scroll
 * listener ask for the next page, which goes to the competition's endpoint while the league filter
 * is on. A reload clears all three.
 */
public class FootballScheduleActivity extends TrackedFragment implements StringPairListener {

    TextView paperNameLabel;
    TextView categoryNameLabel;
    TextView errorLabel;
    DrawerLayout drawerLayout;
    private GalleryFragment galleryFragment;
    ActionBarDrawerToggle drawerToggle;
    private ListView matchListView;
    FootballScheduleAdapter matchAdapter;

    boolean teamFilterActive = false;
    boolean leagueFilterActive = false;
    boolean canLoadMore = false;

    /**
     * Must run after setContentView, because it looks up drawer_layout in the content view.
     */
    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerToggle = new FootballDrawerToggle(this, FootballScheduleActivity.this, drawerLayout, R.drawable.ic_drawer,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        galleryFragment = new GalleryFragment();
        galleryFragment.setListener(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The gallery is added to the drawer container and reports picks to this activity, set as
        // its listener above.
        fragmentTransaction.add(R.id.drawer_gallery, galleryFragment);
        fragmentTransaction.commit();

        // RefreshScheduleRunnable is queued on the UI thread and runs after the current setup has
        // finished.
        drawerLayout.post(new RefreshScheduleRunnable(FootballScheduleActivity.this));

    }

    @Override
    public void onTeamPicked(String key, String value) {
        // onTeamPicked filters by team using the value. onCompetitionPicked filters by competition using the key.
        // Both close the drawer after starting the load.
        teamFilterActive = true;
        leagueFilterActive = false;
        canLoadMore = false;

        matchAdapter.loadTeamSchedule(value);
        drawerLayout.closeDrawer(Gravity.START);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        item = menu.add(0, 1001, 0, R.string.lfb_schedule_reload_all_schedule);
        item.setIcon(R.drawable.ic_action_refresh);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case 1001:
                teamFilterActive = false;
                leagueFilterActive = false;
                canLoadMore = false;
                matchAdapter.refresh();

                break;
        }
        // After its own handling, every item is still passed to the superclass, and the
        // superclass's return value is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCompetitionPicked(String key, String value) {
        teamFilterActive = false;
        leagueFilterActive = true;
        canLoadMore = false;

        matchAdapter.loadCompetitionSchedule(key);
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.custom_actionbar_title, null);

        getSupportActionBar().setCustomView(customView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.setTitle(null);

        paperNameLabel = (TextView) customView.findViewById(R.id.lb_paper_name);
        paperNameLabel.setText(getString(R.string.app_name));
        paperNameLabel.setTypeface(DisplayConfig.getMediumFont());
        categoryNameLabel = (TextView) customView.findViewById(R.id.lb_category_name);
        categoryNameLabel.setText(getString(R.string.lfb_schedule_next_schedule));
        categoryNameLabel.setTypeface(DisplayConfig.getRegularFont());
        setContentView(R.layout.activity_football_schedule);
        // The drawer is set up before the list adapter exists.
        setupDrawer();


        matchListView = (ListView) findViewById(R.id.lv_football_match);
        errorLabel = (TextView) findViewById(R.id.lb_error);
        matchAdapter = new FootballScheduleAdapter(FootballScheduleActivity.this);
        matchListView.setAdapter(matchAdapter);
        matchListView.setOnScrollListener(new FootballScrollListener(FootballScheduleActivity.this));

        // The first load is started only after the scroll listener is attached.
        matchAdapter.refresh();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean learned = pref.getBoolean("livefootballschedule_navigation_drawer_learned", false);
        if (!learned) {
            // The flag is saved before the drawer is opened, so the automatic opening happens on
            // the first launch only.
            pref.edit().putBoolean("livefootballschedule_navigation_drawer_learned", true).commit();
            // The drawer opens 500 ms after being posted, through OpenDrawerRunnable.
            drawerLayout.postDelayed(new OpenDrawerRunnable(FootballScheduleActivity.this), 500);
        }
    }
}
