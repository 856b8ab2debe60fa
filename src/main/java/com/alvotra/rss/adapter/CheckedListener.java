package com.alvotra.rss.adapter;

import android.widget.CompoundButton;

/**
 * Reports a checkbox change using entry[0] cast to int. This only works for rows whose label is a
 * resource id.
 */
class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final Object[] item;
    final CheckableListAdapter owner;

    CheckedListener(CheckableListAdapter outerClass, Object[] entry) {
        this.owner = outerClass;
        this.item = entry;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        owner.listener.onItemChecked((int)this.item[0], isChecked);
    }
}
