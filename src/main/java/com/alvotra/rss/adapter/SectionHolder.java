/*
 * Caches the title and subtitle views of one SectionSpinnerAdapter closed-spinner view.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class SectionHolder {
    public TextView title;
    public TextView subtitle;
    final SectionSpinnerAdapter owner;

    SectionHolder(SectionSpinnerAdapter owner) {
        this.owner = owner;
    }
}
