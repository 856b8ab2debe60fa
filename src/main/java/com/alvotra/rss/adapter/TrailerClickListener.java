/*
 * Opens a movie's trailer in VideoClipActivity when the trailer button wired up by
 * MovieViewHolder.bind is tapped. The intent is started from the tapped button's own context, and
 * the movie is the one captured when the row was bound.
 */
package com.alvotra.rss.adapter;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.VideoClipActivity;
import com.alvotra.rss.model.Channel;
import com.alvotra.rss.util.DisplayConfig;

/**
 * Starts VideoClipActivity with a one-element String array under "____VIDEO_LINK". A diagonal
 * above 4 picks getTrailer720Url, otherwise getTrailer480Url.
 */
class TrailerClickListener implements View.OnClickListener {

	final MovieViewHolder owner;
	private final Channel movie;

	TrailerClickListener(MovieViewHolder owner, Channel movie) {
		this.owner = owner;
		this.movie = movie;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), VideoClipActivity.class);
		// The test is strictly greater than 4, so a diagonal of 4.7 picks the 720 URL, while
		// exactly 4 picks the 480 URL.
		if (DisplayConfig.getInstance().getScreenDiagonal() > 4) {
			intent.putExtra("____VIDEO_LINK", new String[] { this.movie.getTrailer720Url() });
		} else {
			intent.putExtra("____VIDEO_LINK", new String[] { this.movie.getTrailer480Url() });
		}
		v.getContext().startActivity(intent);
	}

}
