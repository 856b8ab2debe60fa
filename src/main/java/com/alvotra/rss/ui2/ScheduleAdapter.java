/*
 * Lists one channel's TV programmes for ScheduleDialogFragment. ScheduleCallback adds DatedItem
 * objects through add. getView binds each programme's start time, name and description into a
 * recycled row held by a ScheduleViewHolder, keeping the items in the order they were added.
 */
package com.alvotra.rss.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.DatedItem;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

class ScheduleAdapter extends BaseAdapter {
    final ScheduleDialogFragment dialog;
    /**
     * Raw list, and every item must be a DatedItem or the cast in getView fails.
     */
    private List items;

    ScheduleAdapter(ScheduleDialogFragment dialog) {
        items = new LinkedList();
        this.dialog = dialog;
    }

    /**
     * Does not notify the list; the caller calls notifyDataSetChanged after adding items.
     */
    public void add(Object item) {
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        ScheduleViewHolder holder;
        if (view == null) {
            holder = new ScheduleViewHolder(dialog);
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            view = inflater.inflate(R.layout.tv_channel_schedule_list_item, null);
            holder.timeView = (TextView) view.findViewById(R.id.hour);
            holder.descriptionView = (TextView) view.findViewById(R.id.description);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) view.getTag();
        }

        DatedItem program = (DatedItem) getItem(i);
        // A null description is written as empty text, so a recycled row does not keep the
        // previous programme's description.
        if (program.getDescription() != null) {
            holder.descriptionView.setText(program.getDescription());
        } else {
            holder.descriptionView.setText("");
        }
        holder.titleView.setText(program.getProgramName());
        bindTime(holder.timeView, program);

        return view;
    }

    private void bindTime(TextView tView, DatedItem program) {
        // Stays empty when the programme has no date, which also clears any old time on a recycled
        // row.
        String timeStr = "";
        if (program.getDate() != null) {
            // Uses a 24-hour clock, so a start at 9:05 in the evening is shown as 21:05.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeStr = timeFormat.format(program.getDate());
        }
        tView.setText(timeStr);
    }
}
