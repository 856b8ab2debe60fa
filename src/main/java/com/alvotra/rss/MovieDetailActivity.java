/*
 * Shows the details of one movie as pages in a ViewPager, with an action bar drop-down whose items
 * select the pages. The movie and a city id arrive as intent extras; the extras must be present,
 * because they are read without a null check.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.rss.adapter.TypeSpinnerAdapter;
import com.alvotra.rss.model.Channel;
import com.alvotra.rss.ui.TrackedFragment;

public class MovieDetailActivity extends TrackedFragment implements ActionBar.OnNavigationListener {

	Channel movie;
	int cityId;
	
	private TypeSpinnerAdapter spinnerAdapter;
	
	private ViewPager viewPager;
	
	private MovieDetailPagerAdapter pagerAdapter;
	
	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		if (viewPager.getCurrentItem() != position) {
			viewPager.setCurrentItem(position);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.view.MenuItem item) {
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
        Bundle args = getIntent().getExtras();
        // The movie is stored under this key as a serialized Channel, and its display name labels
        // the drop-down.
        movie = (Channel) args.getSerializable("MovieDetailActivity:SELECTED_MOVIE");
        // Reads 0 if the extra is absent.
        cityId = args.getInt("CityID");
		spinnerAdapter = new TypeSpinnerAdapter(getSupportActionBar().getThemedContext(), movie.getDisplayName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // Drop-down picks move the pager through onNavigationItemSelected, and page swipes go to
        // MovieDetailPageChangeListener.
        getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, this);
        setContentView(R.layout.activity_cinema_movie_detail);
        // The pager adapter is given this activity only after movie and cityId are set.
        pagerAdapter = new MovieDetailPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MovieDetailPageChangeListener(this));
	}

}
