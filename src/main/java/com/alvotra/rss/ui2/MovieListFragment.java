/*
 * Shows the movies for one city in a full-size ListView inside a FrameLayout. setCityId must be
 * called before the view is created, because onCreateView sends cityId as the CityID parameter of
 * a background feed request, and MovieListCallback then fills the shared adapter.
 * configureListView derives the row height from the screen width. The hosting activity must
 * implement MovieSelectionListener.
 */
package com.alvotra.rss.ui2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

import com.alvotra.rss.adapter.MovieAdapter;
import com.alvotra.rss.adapter.MovieSelectionListener;
import com.alvotra.rss.model.parser.MovieParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.DisplayConfig;

public class MovieListFragment extends Fragment {
    private View listView;
    private int cityId;
    MovieAdapter adapter;

    private void configureListView() {
        int screenWidth = DisplayConfig.getInstance().getScreenWidth();
        int margin = (int) DisplayConfig.dpToPx(5.0f);
        // height = totalWidth * (2 / 5)
        int itemHeight = ((screenWidth - margin * 2) * 2) / 5;

        ListView lView = (ListView) listView;
        lView.setCacheColorHint(Color.TRANSPARENT);
        lView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lView.setDividerHeight(margin);

        adapter.setItemHeight(itemHeight);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new MovieAdapter();
        adapter.setItemWidth(cityId);

        FrameLayout layout = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        ((ListView) listView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ListView) listView).setAdapter(adapter);
        // Throws ClassCastException if the activity does not implement MovieSelectionListener.
        adapter.setListener((MovieSelectionListener) getActivity());
        layout.addView(listView);

        // Runs after the adapter is created, because it passes the row height to the adapter.
        configureListView();

        // The adapter is resumed before the request starts; MovieListCallback later pauses and
        // resumes it around each refill.
        adapter.resume();

        BaseFeedTask task = new BaseFeedTask();
        task.setUrl("http://feeds.example/RequestMovieForCityv3.ashx");
        task.setRootTag("Movie");
        task.setParser(new MovieParser());
        task.params = new LinkedList<BasicNameValuePair>();
        task.params.add(new BasicNameValuePair("CityID", String.valueOf(cityId)));
        task.setCallback(new MovieListCallback(this));

        // From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool lets
        // this request run alongside other background tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }

        return layout;
    }

    public void setCityId(int id) {
        cityId = id;
    }
}
