/*
 * Opens LookupActivity with an explicit intent built from the clicked view's context, starting it
 * from the screen hosting the tile.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.LookupActivity;

class LookupClickListener implements View.OnClickListener {
    
    final ControlTemplate owner;

    LookupClickListener(ControlTemplate controlTemplate) {
        this.owner = controlTemplate;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(), LookupActivity.class);
        v.getContext().startActivity(i);
    }
}
