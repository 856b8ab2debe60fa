/*
 * Reports a tap on a cinema row to the adapter's CinemaSelectionListener with the Channel2 bound
 * at that time, if a listener is set.
 */
package com.alvotra.rss.adapter;

import android.view.View;

import com.alvotra.rss.model.Channel2;

class CinemaClickListener implements View.OnClickListener {

	final CinemaAdapter owner;
	private final Channel2 cinema;

	CinemaClickListener(CinemaAdapter owner, Channel2 cinema) {
		this.owner = owner;
		this.cinema = cinema;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.listener != null) {
			this.owner.listener.onItemSelected(this.cinema);
		}
	}
}
