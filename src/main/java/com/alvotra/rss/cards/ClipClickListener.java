/*
 * Click handler for the live football clip card: onClick starts LiveFootballActivity through the
 * context of the view that was clicked.
 */
package com.alvotra.rss.cards;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.LiveFootballActivity;

class ClipClickListener implements android.view.View.OnClickListener {

	final LiveFootballClipTemplate template;
	ClipClickListener(LiveFootballClipTemplate template) {
		this.template = template;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), LiveFootballActivity.class);
		v.getContext().startActivity(intent); 
	}

}
