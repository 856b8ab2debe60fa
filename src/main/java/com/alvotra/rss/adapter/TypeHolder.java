/*
 * Caches the title and subtitle views of one TypeSpinnerAdapter closed-spinner view.
 */
package com.alvotra.rss.adapter;

import android.widget.TextView;

class TypeHolder {
    public TextView title;
    public TextView subtitle;
    final TypeSpinnerAdapter owner;

    TypeHolder(TypeSpinnerAdapter owner) {
        this.owner = owner;
    }
}
