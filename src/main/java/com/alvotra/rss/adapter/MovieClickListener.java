/*
 * Reports a tap on a movie row's content panel to the adapter's MovieSelectionListener with the
 * Channel bound at that time, if a listener is set.
 */
package com.alvotra.rss.adapter;

import android.view.View;

import com.alvotra.rss.model.Channel;

class MovieClickListener implements View.OnClickListener {

	final MovieAdapter owner;
	private final Channel movie;

	MovieClickListener(MovieAdapter owner, Channel movie) {
		this.owner = owner;
		this.movie = movie;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.listener != null) {
			this.owner.listener.onItemSelected(this.movie);
		}
	}
}
