/*
 * Caches a row's category name view, kept in the row's tag for reuse.
 */
package com.alvotra.rss;

import android.widget.TextView;

class EditSourceViewHolder
{
  TextView nameView;

  final EditSourceActivity activity;

  EditSourceViewHolder(EditSourceActivity activity)
  {
    this.activity = activity;
  }
}
