/*
 * Shows the details of one movie: cast, director, genre, production, description and a trailer
 * thumbnail whose play button opens the trailer. setMovie must be called before the view is
 * created, because onCreateView reads every field from movie.
 */
package com.alvotra.rss.ui2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.model.Channel;

public class MovieDetailFragment extends Fragment {

	/**
	 * Also read by TrailerClickListener when the play button is tapped.
	 */
	Channel movie;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters from the container are not applied to
		// the root view.
		View cv = inflater.inflate(R.layout.fragment_cinema_movie_detail, null);
		
		TextView lb_actor = (TextView) cv.findViewById(R.id.actors);
		lb_actor.setText(movie.getActors());	
		
		TextView lb_directors = (TextView) cv.findViewById(R.id.director);
		lb_directors.setText(movie.getDirector());
		
		TextView lb_genre = (TextView) cv.findViewById(R.id.genre);
		lb_genre.setText(movie.getGenre());

		TextView lb_producer = (TextView) cv.findViewById(R.id.producer);
		lb_producer.setText(movie.getProduction());
		
		TextView lb_description = (TextView) cv
				.findViewById(R.id.description);
		lb_description.setText(movie.getDescription());
		


		ImageView thumb = (ImageView) cv.findViewById(R.id.trailer_thumb);
		ImageLoaderHelper.getImageLoader().displayImage(movie.getTrailerThumbUrl(), thumb);
		// The listener holds the fragment, not the movie, so it uses whatever movie is set when
		// the tap happens.
		cv.findViewById(R.id.play_trailer).setOnClickListener(new TrailerClickListener(this));
		return cv;
	}
	
	public void setMovie(Channel movie) {
		this.movie = movie;
	}
}
