/*
 * Opens CategorySourceDetailActivity for the clicked registry entry, passing the entry's category
 * id and name as extras.
 */
package com.alvotra.rss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.Paging;

class EditSourceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final EditSourceActivity activity;

  private final EditSourceAdapter adapter;

  EditSourceItemClickListener(EditSourceActivity activity, EditSourceAdapter adapter)
  {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The entry comes from the adapter by position, so the position indexes ListRegistry.entries
    // directly and the click's id argument is not used.
    Paging paging = (Paging)this.adapter.getItem(position);
    Intent intent = new Intent(this.activity, CategorySourceDetailActivity.class);
    // The entry's category id and name are sent as the selected category.
    intent.putExtra("SELECTED_CATEGORY_ID", paging.getCategoryId());
    intent.putExtra("SELECTED_CATEGORY_NAME", paging.getCategoryName());
    this.activity.startActivity(intent);
  }
}
