/*
 * Click handler for the football schedule card: onClick starts FootballScheduleActivity through
 * the context of the clicked view.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.FootballScheduleActivity;

class ScheduleClickListener implements android.view.View.OnClickListener {

	final LiveFootballScheduleTemplate template;
	ScheduleClickListener(LiveFootballScheduleTemplate template) {
		this.template = template;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FootballScheduleActivity.class);
		v.getContext().startActivity(intent); 
	}

}
