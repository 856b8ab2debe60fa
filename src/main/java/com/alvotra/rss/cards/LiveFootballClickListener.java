/*
 * Opens LiveFootballActivity with an explicit intent built from the clicked view's context,
 * starting it from whatever screen hosts the tile.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.LiveFootballActivity;

class LiveFootballClickListener implements View.OnClickListener {
    
    final ControlTemplate owner;

    LiveFootballClickListener(ControlTemplate controlTemplate) {
        this.owner = controlTemplate;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(), LiveFootballActivity.class);
        v.getContext().startActivity(i);
    }
}
