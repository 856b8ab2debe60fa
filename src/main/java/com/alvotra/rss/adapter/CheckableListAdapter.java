/*
 * Lists fixed rows described by Object arrays and reports checkbox changes to the hosting context,
 * which must implement ItemCheckListener. Each binding attaches a CheckedListener that passes the
 * row's position and new state to that context. Rows of type 0 hide their checkbox; other rows are
 * made clickable.
 */
package com.alvotra.rss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.util.DisplayConfig;

import java.lang.ref.WeakReference;

public class CheckableListAdapter extends BaseAdapter {

    /**
     * Held weakly; once the context is gone, getView returns null.
     */
    private WeakReference contextRef;
    /**
     * Each entry holds [0] a label, as an Integer string resource or a String; [1] an int drawable
     * resource for the icon; [2] an Integer view type, 0 or 1; and [3] a boolean checked flag. A
     * null objects array leaves this empty, so the count is 0.
     */
    private Object[][] items = new Object[0][];
    ItemCheckListener listener;

    public CheckableListAdapter(Context context, Object[][] objects) {
        this.contextRef = new WeakReference(context);
        if (context instanceof ItemCheckListener)
            this.listener = (ItemCheckListener) context;
        else
            throw new IllegalArgumentException("You activity must be implemented " +
                getClass().getName() + ".OnclickItem");
        if (objects != null)
            items = objects;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int pos) {
        return items[pos];
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object[] entry = (Object[]) getItem(position);
        // Must be 0 or 1, because getViewTypeCount reports 2 types.
        return (Integer)entry[2];
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object[] entry = (Object[]) getItem(position);
        if (entry != null && this.contextRef.get() != null) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from((Context) this.contextRef.get());
                view = inflater.inflate(R.layout.checkable_list_item, null);
                CheckableHolder holder = new CheckableHolder(this);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                holder.label = (TextView) view.findViewById(R.id.text);
                holder.label.setTypeface(DisplayConfig.getMediumFont());
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                // Set only at inflation. ListView reuses a row only for the same view type, so a
                // recycled row already has the right checkbox setup.
                if (getItemViewType(position) == 0)
                    holder.checkBox.setVisibility(View.GONE);
                else
                    view.setClickable(true);
                view.setTag(holder);
            }
            CheckableHolder holder = (CheckableHolder) view.getTag();
            // The listener is replaced before setChecked, so a state change made while binding is
            // reported with this row's position, not the row's previous one.
            holder.checkBox.setOnCheckedChangeListener(new CheckedListener(this, position));
            holder.checkBox.setChecked((boolean)entry[3]);
            holder.icon.setImageResource((int)entry[1]);
            // Any other label type leaves the text from the row's previous binding.
            if (entry[0] instanceof Integer)
                holder.label.setText((int)entry[0]);
            else if (entry[0] instanceof String)
                holder.label.setText((String)entry[0]);
            return view;
        }
        return null;
    }

}
