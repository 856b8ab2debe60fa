/*
 * Shows the city picker dialog through the context given at construction. That context must be a
 * TrackedFragment, or the cast in onClick throws ClassCastException. The clicked view itself is
 * not used.
 */
package com.alvotra.rss.cards;

import android.content.Context;
import android.view.View;

import com.alvotra.rss.ui.TrackedFragment;
import com.alvotra.rss.ui2.CityPickerDialogFragment;

class LookupDialogClickListener implements View.OnClickListener{
    
    final ControlTemplate owner;
    private final Context context;
    
    LookupDialogClickListener(ControlTemplate controlTemplate, Context context) {
        this.owner = controlTemplate;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((TrackedFragment)this.context).showFragment(new CityPickerDialogFragment(), "LookupDialogFragment:TAG");
    }
}
