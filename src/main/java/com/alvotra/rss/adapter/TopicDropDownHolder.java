/*
 * Caches the label of one TopicSpinnerAdapter drop-down row for reuse.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class TopicDropDownHolder {
    public TextView label;
    final TopicSpinnerAdapter owner;

    TopicDropDownHolder(TopicSpinnerAdapter owner) {
        this.owner = owner;
    }
}
