/*
 * Holds one source row's label, url and check views, stored in the row's tag so recycled rows skip
 * findViewById.
 */
package com.alvotra.rss;

import android.widget.ImageView;
import android.widget.TextView;

class CategorySourceViewHolder
{
  public TextView categoryNameView;

  public ImageView checkView;

  public TextView paperNameView;

  final CategorySourceDetailActivity activity;

  CategorySourceViewHolder(CategorySourceDetailActivity activity)
  {
    this.activity = activity;
  }
}
