/*
 * Toggles the selected flag of the clicked source tab and redraws the list so its check icon
 * updates; the change is only written out when the adapter's saveSelection runs.
 */
package com.alvotra.rss;

import android.view.View;
import android.widget.AdapterView;

import com.alvotra.rss.model.Tab;

class CategorySourceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CategorySourceDetailActivity activity;

  CategorySourceItemClickListener(CategorySourceDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Tab tab = (Tab)this.activity.sourceAdapter.getItem(position);
    tab.setSelected(!tab.isSelected());
    this.activity.sourceAdapter.notifyDataSetChanged();
  }
}
