/*
 * Shows one theater passed in as a Channel2 extra, followed by the list of movies it plays in the
 * given city. The movies come from a background feed task filtered by the city id and the
 * theater's server value, and are handed to TheaterDetailLoadCallback. The activity is also the
 * adapter's selection listener. Tapping a movie opens ShowtimeDialogFragment with the movie's
 * title and server value and the theater's server value, so the dialog can list that pairing's
 * showtimes.
 */
package com.alvotra.rss;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alvotra.rss.adapter.MovieAdapter;
import com.alvotra.rss.adapter.MovieSelectionListener;
import com.alvotra.rss.model.Channel;
import com.alvotra.rss.model.Channel2;
import com.alvotra.rss.model.parser.MovieParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.ShowtimeDialogFragment;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

/**
 * One theater: its name, address and phone over the movies it plays. Tapping a movie opens its
 * showtimes at this theater.
 */
public class TheaterDetailActivity extends TrackedFragment implements MovieSelectionListener {

	MovieAdapter adapter;
	private Channel2 theater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theater_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The starter puts both extras in a Bundle through putExtras. A missing "CityID" reads as 0.
		Bundle args = getIntent().getExtras();
		// The extra is read back through a cast to Channel2, so the starter must put a Channel2
		// under this key.
		theater = (Channel2) args.getSerializable("TheaterDetailActivity:SELECTED_THEATER");
		int cityId = args.getInt("CityID");

		// Channel2 fields as CinemaViewHolder shows them: the name, the address and
		// the phone.
		setTitle(theater.getTheaterName());
		((TextView) findViewById(R.id.name)).setText(theater.getTheaterName());
		((TextView) findViewById(R.id.address)).setText(theater.getAddress());
		((TextView) findViewById(R.id.phone)).setText(getString(R.string.cinema_phone) + ": " + theater.getPhone());

		// Row height as in MovieListFragment: 2/5 of the width less a 5dp margin on each side.
		int margin = (int) DisplayConfig.dpToPx(5.0f);
		adapter = new MovieAdapter();
		// Integer maths: if dpToPx(5) is 10px, a 720px-wide screen gives ((720 - 20) * 2) / 5 =
		// 280px per row.
		adapter.setItemHeight(((DisplayConfig.getInstance().getScreenWidth() - margin * 2) * 2) / 5);
		adapter.setListener(this);
		ListView movieList = (ListView) findViewById(R.id.listview);
		movieList.setAdapter(adapter);

		// The theater's ServerValue narrows the city's movies to those it plays.
		BaseFeedTask task = new BaseFeedTask();
		task.setUrl("http://feeds.example/RequestMovieForCityv3.ashx");
		task.setRootTag("Movie");
		task.setParser(new MovieParser());
		// Both parameters are sent as strings, so the city id is converted with String.valueOf.
		task.params = new LinkedList<BasicNameValuePair>();
		task.params.add(new BasicNameValuePair("CityID", String.valueOf(cityId)));
		task.params.add(new BasicNameValuePair("TheaterServerValue", theater.getServerValue()));
		task.setCallback(new TheaterDetailLoadCallback(this));
		task.execute();
	}

	@Override
	public void onItemSelected(Object item) {
		// The adapter's items are cast to Channel, so the parser's objects must be Channel
		// instances.
		Channel movie = (Channel) item;
		ShowtimeDialogFragment dialogFragment = new ShowtimeDialogFragment();
		dialogFragment.setMovieTitle(movie.getDisplayName());
		dialogFragment.setMovieServerValue(movie.getServerValue());
		dialogFragment.setTheaterServerValue(theater.getServerValue());
		// The dialog is shown under this fixed tag.
		showFragment(dialogFragment, "TheaterScheduleDetailDialogFragment:TAG");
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
}
