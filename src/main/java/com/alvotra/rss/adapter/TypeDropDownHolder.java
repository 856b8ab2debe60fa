/*
 * Caches the label of one TypeSpinnerAdapter drop-down row for reuse.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class TypeDropDownHolder {
    public TextView label;
    final TypeSpinnerAdapter owner;

    TypeDropDownHolder(TypeSpinnerAdapter owner) {
        this.owner = owner;
    }
}
