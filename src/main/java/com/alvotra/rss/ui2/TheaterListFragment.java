/*
 * Lists the theaters for one movie in one city and opens a showtime dialog for the theater the
 * user picks. The setters must be called before the view is created, because onCreateView sends
 * cityId and serverValue as request parameters and starts the feed task at once.
 * TheaterResultCallback fills the CinemaAdapter, and the adapter calls onItemSelected back with
 * the chosen Channel2.
 */
package com.alvotra.rss.ui2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alvotra.rss.adapter.CinemaAdapter;
import com.alvotra.rss.adapter.CinemaSelectionListener;
import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.model.Channel2;
import com.alvotra.rss.model.parser.TheaterParser;
import com.alvotra.rss.util.DisplayConfig;

import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("unused")
public class TheaterListFragment extends Fragment implements
		CinemaSelectionListener {

	private String serverValue;
	private int cityId;

	private View listView;

	private String title;

	CinemaAdapter adapter;

	private void configureList() {
		// Each row is half of the screen width less one spacing on each side. With a 1080-pixel
		// screen and a 15-pixel spacing, the height is (1080 - 30) * 2.5 / 5 = 525 pixels.
		int screenWidth = DisplayConfig.getInstance().getScreenWidth();
		int spacing = (int) DisplayConfig.dpToPx(5);
		ListView list = (ListView) listView;
		// A transparent divider with a height leaves a 5 dp gap between rows.
		list.setCacheColorHint(Color.TRANSPARENT);
		list.setDivider(new ColorDrawable(Color.TRANSPARENT));
		list.setDividerHeight(spacing);
		adapter.setItemHeight((int) ((screenWidth - spacing * 2) * 2.5f / 5));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout rootView = new FrameLayout(getActivity());
		
		adapter = new CinemaAdapter();
		adapter.setListener(this);
		listView = new ListView(getActivity());
		((ListView) listView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((ListView) listView).setAdapter(adapter);
		this.configureList();
		rootView.addView(listView);

		BaseFeedTask task = new BaseFeedTask();
		task.setUrl("http://feeds.example/RequestTheaterPlayMoviev3.ashx");
		task.setRootTag("Theater");
		task.setParser(new TheaterParser());
		// Both values are sent as text, so a cityId that was never set goes out as "0".
		task.params = new LinkedList<NameValuePair>();
		task.params.add(new BasicNameValuePair("CityID", String.valueOf(cityId)));
		task.params.add(new BasicNameValuePair("ServerValue", String
				.valueOf(serverValue)));
		task.setCallback(new TheaterResultCallback(this));
		task.execute();

		return rootView;
	}

	@Override
	public void onItemSelected(Object object) {
		Channel2 item = (Channel2) object;
		ShowtimeDialogFragment dialogFragment = new ShowtimeDialogFragment();
		// The dialog gets the movie's title and server value from this fragment and the theater's
		// server value from the chosen item.
		dialogFragment.setMovieTitle(title);
		dialogFragment.setMovieServerValue(serverValue);
		// The hosting activity must be a TrackedFragment, which shows the dialog under the given
		// tag.
		dialogFragment.setTheaterServerValue(item.getServerValue());

		((TrackedFragment) getActivity()).showFragment(dialogFragment,
				"TheaterScheduleDetailDialogFragment:TAG");

	}

	public void setServerValue(String serverValue) {
		this.serverValue = serverValue;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
