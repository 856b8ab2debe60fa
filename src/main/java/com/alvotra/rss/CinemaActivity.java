/*
 * Shows cinema content for one city in a ViewPager, with pages picked through the action bar's
 * list navigation built from TypeSpinnerAdapter. The city id arrives as the CinemaActivity:CITYID
 * extra and is forwarded with every selection. onItemSelected opens MovieDetailActivity for a
 * Channel and TheaterDetailActivity for a Channel2, passing the object serialized together with
 * the city id. Any other object is ignored.
 */
package com.alvotra.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.adapter.CinemaSelectionListener;
import com.alvotra.rss.adapter.MovieSelectionListener;
import com.alvotra.rss.adapter.TypeSpinnerAdapter;
import com.alvotra.rss.model.Channel;
import com.alvotra.rss.model.Channel2;
import com.alvotra.rss.ui.TrackedFragment;

public class CinemaActivity extends TrackedFragment implements ActionBar.OnNavigationListener, CinemaSelectionListener, MovieSelectionListener  {

    private ViewPager viewPager;
    private CinemaPagerAdapter pagerAdapter;

    private TypeSpinnerAdapter navigationAdapter;

    /**
     * Stays -1 when the launching intent carries no city id; -1 is then forwarded to the detail
     * screens as CityID.
     */
    int cityId = -1;

    @Override
    public void onItemSelected(Object object) {
        // The runtime type of the object decides which detail screen opens; each passes its object
        // under its own key.
        if(object instanceof Channel) {
            // Prepare intent
            Channel movie = (Channel) object;

            Bundle data = new Bundle();
            data.putSerializable("MovieDetailActivity:SELECTED_MOVIE", movie);
            data.putInt("CityID", cityId);

            Intent intent = new Intent(this, MovieDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);

        } else if (object instanceof Channel2) {
            // Prepare intent
            Channel2 theater = (Channel2) object;

            Bundle data = new Bundle();
            data.putSerializable("TheaterDetailActivity:SELECTED_THEATER", theater);
            data.putInt("CityID", cityId);
            Intent intent = new Intent(this, TheaterDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);

        }

    }

    @Override
    public boolean onNavigationItemSelected(int position, long itemId) {
        // The pager is moved only when it differs from the chosen navigation position, so a
        // matching selection does nothing.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }

        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation adapter is built on the context from getSupportActionBar().getThemedContext(), before the content view is
        // set.
        Context actionBarContext = getSupportActionBar().getThemedContext();

        // The app name passed here is a label handed to the spinner adapter.
        navigationAdapter = new TypeSpinnerAdapter(actionBarContext, getString(R.string.app_name));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        getSupportActionBar().setListNavigationCallbacks(navigationAdapter, this);


        setContentView(R.layout.activity_cinema);

        Intent data = getIntent();
        cityId = data.getIntExtra("CinemaActivity:CITYID", -1);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // CinemaPageChangeListener is attached before the adapter is set and receives this
        // activity.
        viewPager.setOnPageChangeListener(new CinemaPageChangeListener(CinemaActivity.this));

        pagerAdapter = new CinemaPagerAdapter(CinemaActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }
}
