/*
 * Opens the video screen for the trailer of the movie held by MovieDetailFragment. The movie is
 * read when the button is tapped, not when the listener is created.
 */
package com.alvotra.rss.ui2;

import android.content.Intent;
import android.view.View;

import com.alvotra.rss.VideoClipActivity;

final class TrailerClickListener implements View.OnClickListener {
	
	final MovieDetailFragment fragment;
	
	TrailerClickListener(MovieDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), VideoClipActivity.class);
		// VideoClipActivity receives a one-element array of links, the movie's 480p trailer.
		intent.putExtra("____VIDEO_LINK", new String[] { fragment.movie.getTrailer480Url() });
		v.getContext().startActivity(intent);
	}
}
