/*
 * Opens FootballScheduleActivity with an explicit intent built from the clicked view's context,
 * starting it from whatever screen hosts the tile.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.FootballScheduleActivity;

class FootballScheduleClickListener implements View.OnClickListener {
    
    final ControlTemplate owner;

    FootballScheduleClickListener(ControlTemplate controlTemplate) {
        this.owner = controlTemplate;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(), FootballScheduleActivity.class);
        v.getContext().startActivity(i);
    }
}
