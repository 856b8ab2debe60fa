/*
 * Backs the edit-source list directly with ListRegistry.entries, reading the shared list on every
 * call. Count, items and rows therefore follow whatever the registry holds when the list redraws,
 * and each row's text is the entry's category name.
 */
package com.alvotra.rss;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.Paging;

/**
 * Lists the shared registry entries, and each row shows the entry's category name.
 */
class EditSourceAdapter extends BaseAdapter
{
  final EditSourceActivity activity;

  EditSourceAdapter(EditSourceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return ListRegistry.entries.size();
  }

  @Override
  public Object getItem(int position)
  {
    return ListRegistry.entries.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Row ids are the entries' category ids, the same value sent with the item click.
    return ((Paging)ListRegistry.entries.get(position)).getCategoryId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Paging paging = (Paging)ListRegistry.entries.get(position);
    // A row is inflated with a new holder only when there is nothing to recycle; reused rows keep
    // their holder in the tag and only have their text replaced.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.category_index_list_row, null);
      EditSourceViewHolder holder = new EditSourceViewHolder(this.activity);
      holder.nameView = ((TextView)convertView.findViewById(R.id.lb_category_name));
      convertView.setTag(holder);
    }
    ((EditSourceViewHolder)convertView.getTag()).nameView.setText(paging.getCategoryName());
    return convertView;
  }
}
