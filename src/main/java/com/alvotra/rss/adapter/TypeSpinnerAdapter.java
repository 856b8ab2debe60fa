/*
 * Spinner adapter with exactly two fixed entries, the R.string.movie and R.string.cinema texts,
 * read from the context on each call. The closed view shows the fixed title with the chosen entry
 * under it. The drop-down shows the entry text as it is.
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
import com.alvotra.rss.util.DisplayConfig;

public class TypeSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private String title;

    public TypeSpinnerAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two texts getItem can return.
        return 2;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View content = convertView;

        String type = (String) getItem(position);

        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            content = inflater.inflate(R.layout.navigation_list_dropdown_item, parent, false);

            TypeDropDownHolder holder = new TypeDropDownHolder(this);
            holder.label = (TextView) content.findViewById(R.id.title);
            holder.label.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        TypeDropDownHolder holder = (TypeDropDownHolder) content.getTag();
        // Unlike the section and topic drop-downs, this text is not upper-cased.
        holder.label.setText(type);

        return content;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 gives R.string.movie, and any other position gives R.string.cinema; no range
        // check is made.
        if (position == 0)
            return this.context.getString(R.string.movie);
        return this.context.getString(R.string.cinema);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View content = convertView;

        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            content = inflater.inflate(R.layout.navigation_list_item, parent, false);

            TypeHolder holder = new TypeHolder(this);
            holder.title = (TextView) content.findViewById(R.id.title);
            holder.subtitle = (TextView) content.findViewById(R.id.subtitle);
            holder.title.setTypeface(DisplayConfig.getMediumFont());
            holder.subtitle.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        TypeHolder holder = (TypeHolder) content.getTag();
        holder.title.setText(title);
        // The subtitle comes from getItem, so the closed spinner shows the chosen type under the
        // fixed title.
        holder.subtitle.setText((String) getItem(position));

        return content;
    }
}
