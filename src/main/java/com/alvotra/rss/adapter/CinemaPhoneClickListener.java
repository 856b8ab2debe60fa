/*
 * When a row's location view is tapped, opens the bound cinema's getMapUrl value in a browser
 * through WebUtils, using the tapped view's context.
 */
package com.alvotra.rss.adapter;

import android.view.View;

import com.alvotra.rss.model.Channel2;
import com.alvotra.rss.util.WebUtils;

class CinemaPhoneClickListener implements View.OnClickListener{
	final CinemaViewHolder owner;
	private final Channel2 cinema;
	
	CinemaPhoneClickListener(CinemaViewHolder owner, Channel2 cinema){
		this.owner = owner;
		this.cinema = cinema;
	}
	
	@Override
	public void onClick(View v) {
		WebUtils.openInBrowser(v.getContext(), cinema.getMapUrl());
	}
}
