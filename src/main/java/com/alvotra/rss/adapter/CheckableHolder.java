/*
 * Caches the icon, label and checkbox of one CheckableListAdapter row for reuse across bindings.
 */
package com.alvotra.rss.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CheckableHolder {
    ImageView icon;
    TextView label;
    CheckBox checkBox;
    final CheckableListAdapter owner;

    CheckableHolder(CheckableListAdapter owner) {
        this.owner = owner;
    }
}
