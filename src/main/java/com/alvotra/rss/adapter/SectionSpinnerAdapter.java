/*
 * Spinner adapter over the shared ListRegistry.backlog list of Paging sections, which it reads at
 * each call instead of copying. The closed spinner shows the fixed title given to the constructor,
 * with the chosen section's category name beneath it. The drop-down lists each category name in
 * upper case. Both views reuse a holder from the tag when convertView is given.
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

import java.util.Locale;

public class SectionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private String title;

    public SectionSpinnerAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public int getCount() {
        // Read live, so the count follows the registry's current size.
        return ListRegistry.backlog.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View content = convertView;

        Paging section = (Paging)getItem(position);

        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            content = inflater.inflate(R.layout.navigation_list_dropdown_item, parent, false);

            SectionDropDownHolder holder = new SectionDropDownHolder(this);
            holder.label = (TextView) content.findViewById(R.id.title);
            holder.label.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        SectionDropDownHolder holder = (SectionDropDownHolder) content.getTag();
        // Upper-cased with the default locale, so the result depends on it: under a Turkish
        // locale, for example, i becomes a dotted capital İ.
        holder.label.setText(section.getCategoryName().toUpperCase(Locale.getDefault()));

        return content;
    }

    @Override
    public Object getItem(int position) {
        return ListRegistry.backlog.get(position);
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

            SectionHolder holder = new SectionHolder(this);
            holder.title = (TextView) content.findViewById(R.id.title);
            holder.subtitle = (TextView) content.findViewById(R.id.subtitle);
            holder.title.setTypeface(DisplayConfig.getMediumFont());
            holder.subtitle.setTypeface(DisplayConfig.getRegularFont());
            content.setTag(holder);
        }

        SectionHolder holder = (SectionHolder) content.getTag();
        // The title is the same for every position; only the subtitle shows the section.
        holder.title.setText(title);
        holder.subtitle.setText(section.getCategoryName());

        return content;
    }
}
