/*
 * Caches the label of one SectionSpinnerAdapter drop-down row for reuse.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class SectionDropDownHolder {
    public TextView label;
    final SectionSpinnerAdapter owner;

    SectionDropDownHolder(SectionSpinnerAdapter owner) {
        this.owner = owner;
    }
}
