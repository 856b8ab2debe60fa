/*
 * Caches the title and subtitle views of one TopicSpinnerAdapter closed-spinner view.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class TopicHolder {
    public TextView title;
    public TextView subtitle;
    final TopicSpinnerAdapter owner;

    TopicHolder(TopicSpinnerAdapter owner) {
        this.owner = owner;
    }
}
