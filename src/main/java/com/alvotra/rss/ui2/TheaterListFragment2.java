/*
 * Shows the theaters of one city in a full-size ListView and opens TheaterDetailActivity for the
 * theater the user picks. setCityId must be called before the view is created. onCreateView sends
 * the id as CityID in a background feed request that TheaterListCallback uses to fill the list,
 * and onItemSelected passes the same id on to the detail screen. The fragment acts as its own
 * CinemaSelectionListener.
 */
package com.alvotra.rss.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alvotra.rss.TheaterDetailActivity;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

import com.alvotra.rss.adapter.CinemaAdapter;
import com.alvotra.rss.adapter.CinemaSelectionListener;
import com.alvotra.rss.model.Channel2;
import com.alvotra.rss.model.parser.TheaterParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.util.DisplayConfig;

public class TheaterListFragment2 extends Fragment implements CinemaSelectionListener {
    private View listView;
    private int cityId;
    CinemaAdapter adapter;

    private void configureListView() {
        int screenWidth = DisplayConfig.getInstance().getScreenWidth();
        int margin = (int) DisplayConfig.dpToPx(5.0f);
        // height = totalWidth * (2.5 / 5)
        int itemHeight = (int) (((screenWidth - margin * 2) * 2.5f) / 5.0f);

        ListView lView = (ListView) listView;
        lView.setCacheColorHint(Color.TRANSPARENT);
        lView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lView.setDividerHeight(margin);

        // Must run after the adapter is created in onCreateView.
        adapter.setItemHeight(itemHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        adapter = new CinemaAdapter();
        listView = new ListView(getActivity());
        ((ListView) listView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ListView) listView).setAdapter(adapter);
        adapter.setListener(this);

        configureListView();
        layout.addView(listView);

        BaseFeedTask task = new BaseFeedTask();
        task.setUrl("http://feeds.example/RequestTheaterForCityv3.ashx");
        task.setRootTag("Theater");
        task.setParser(new TheaterParser());
        task.params = new LinkedList<BasicNameValuePair>();
        task.params.add(new BasicNameValuePair("CityID", String.valueOf(cityId)));
        task.setCallback(new TheaterListCallback(this));
        // On Honeycomb and later, plain execute() runs this task only after any other task queued
        // the same way has finished.
        task.execute();

        return layout;
    }

    @Override
    public void onItemSelected(Object item) {
        Bundle bundle = new Bundle();
        // The cast requires every item passed here to be a Channel2, which travels whole as a
        // Serializable extra.
        bundle.putSerializable("TheaterDetailActivity:SELECTED_THEATER", (Channel2) item);
        bundle.putInt("CityID", cityId);

        Intent intent = new Intent(getActivity(), TheaterDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setCityId(int aCityId) {
        cityId = aCityId;
    }
}
