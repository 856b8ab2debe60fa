package com.alvotra.rss.adapter;

import android.widget.CompoundButton;

/**
 * Reports a checkbox change with the row's position, whether its label is a resource id or a
 * String.
 */
class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final CheckableListAdapter owner;

    CheckedListener(CheckableListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        owner.listener.onItemChecked(this.position, isChecked);
    }
}
