/*
 * Spinner adapter whose first entry is a Paging built locally from the fragment_top_headlines
 * string. The remaining entries come from the shared ListRegistry.entries list, read at each call,
 * with positions after 0 shifted down by one into that list. The closed spinner shows the fixed
 * title with the chosen entry's category name under it. The drop-down shows the names in upper
 * case.
 */
package com.alvotra.rss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;
import com.alvotra.rss.util.DisplayConfig;

public class TopicSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private String title;
    /**
     * Lives as long as the adapter; its label is read once, when the adapter is built.
     */
    private Paging topHeadlines;

    public TopicSpinnerAdapter(Context context, String title) {
        this.context = context;
        this.title = title;

        // The first entry is built here, not taken from the registry. Its label is held in the
        // category-name field and its category id is -1.
        this.topHeadlines = new Paging();
        this.topHeadlines.setCategoryId(-1);
        this.topHeadlines.setCategoryName(context.getString(R.string.fragment_top_headlines));
    }

    @Override
    public int getCount() {
        // One more than the registry holds: with 3 entries the spinner has 4 positions, 0 to 3.
        return ListRegistry.entries.size() + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View content = convertView;

        Paging section = (Paging)getItem(position);

        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            content = inflater.inflate(R.layout.navigation_list_dropdown_item, parent, false);

            TopicDropDownHolder holder = new TopicDropDownHolder(this);
            holder.label = (TextView) content.findViewById(R.id.title);
            holder.label.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        TopicDropDownHolder holder = (TopicDropDownHolder) content.getTag();
        // toUpperCase without a locale uses the default locale, the same one SectionSpinnerAdapter
        // passes explicitly.
        holder.label.setText(section.getCategoryName().toUpperCase());

        return content;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0)
            return topHeadlines;
        // Position 2 maps to entries.get(1); position 0 never reaches the registry.
        return ListRegistry.entries.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View content = convertView;

        Paging section = (Paging)getItem(position);

        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            content = inflater.inflate(R.layout.navigation_list_item, parent, false);

            TopicHolder holder = new TopicHolder(this);
            holder.title = (TextView) content.findViewById(R.id.title);
            holder.subtitle = (TextView) content.findViewById(R.id.subtitle);
            holder.title.setTypeface(DisplayConfig.getMediumFont());
            holder.subtitle.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        TopicHolder holder = (TopicHolder) content.getTag();
        // The title is the same for every position; only the subtitle shows the entry.
        holder.title.setText(title);
        holder.subtitle.setText(section.getCategoryName());

        return content;
    }
}
