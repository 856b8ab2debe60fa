package com.alvotra.rss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alvotra.rss.util.DisplayConfig;

/**
 * Action-bar list of the two MovieDetailActivity pages: the movie, then its cinemas.
 */
class NavigationSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    final MovieDetailActivity activity;

    NavigationSpinnerAdapter(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0)
            return activity.getString(R.string.movie);
        return activity.getString(R.string.cinema);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View content = convertView;
        if (content == null)
            content = LayoutInflater.from(activity.getSupportActionBar().getThemedContext())
                    .inflate(R.layout.navigation_list_dropdown_item, parent, false);
        TextView label = (TextView) content.findViewById(R.id.title);
        label.setTypeface(DisplayConfig.getRegularFont());
        label.setText((String) getItem(position));
        return content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View content = convertView;
        if (content == null)
            content = LayoutInflater.from(activity.getSupportActionBar().getThemedContext())
                    .inflate(R.layout.navigation_list_item, parent, false);
        TextView title = (TextView) content.findViewById(R.id.title);
        TextView subtitle = (TextView) content.findViewById(R.id.subtitle);
        title.setTypeface(DisplayConfig.getMediumFont());
        subtitle.setTypeface(DisplayConfig.getRegularFont());
        // The movie is read here, not in the constructor: the adapter is built before onCreate
        // reads the movie from the extras.
        title.setText(activity.movie.getDisplayName());
        subtitle.setText((String) getItem(position));
        return content;
    }
}
