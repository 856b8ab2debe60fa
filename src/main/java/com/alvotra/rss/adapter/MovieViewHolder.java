/*
 * Creates and binds movie list rows. createView inflates movie_list_item without a parent, and
 * fromView looks up the child views once, sets the bold title font and caches the holder in the
 * row's tag. bind writes the name, the labelled actors and genre, the poster image and the trailer
 * handler from a Channel. MovieAdapter calls these in that order for each row, with createView
 * only for rows that are not recycled.
 */
package com.alvotra.rss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotra.rss.R;
import com.alvotra.rss.model.Channel;
import com.alvotra.rss.network.ImageLoaderHelper;
import com.alvotra.rss.util.DisplayConfig;

public class MovieViewHolder {
	ImageView photo;
	TextView nameLabel;
	TextView actorsLabel;
	TextView genreLabel;
	Button trailerButton;

	public static View createView(Context context) {
		LayoutInflater li = LayoutInflater.from(context);
		return li.inflate(R.layout.movie_list_item, null);
	}

	public static MovieViewHolder fromView(View view) {
		MovieViewHolder holder = (MovieViewHolder) view.getTag();
		if (holder == null) {
			holder = new MovieViewHolder();
			holder.actorsLabel = (TextView) view.findViewById(R.id.actors);
			holder.genreLabel = (TextView) view.findViewById(R.id.genre);
			holder.nameLabel = (TextView) view.findViewById(R.id.name);
			holder.nameLabel.setTypeface(DisplayConfig.getBoldFont());
			holder.photo = (ImageView) view.findViewById(R.id.photo);
			holder.trailerButton = (Button) view.findViewById(R.id.trailer);
			view.setTag(holder);
		}

		return holder;
	}

	/**
	 * Puts the resource's text and ": " before the value. For example, a resource reading Genre
	 * and the value Drama give Genre: Drama.
	 */
	public String formatLabel(Context context, int resourceId, String value) {
		StringBuilder sb = new StringBuilder(context.getString(resourceId))
				.append(": ").append(value);
		return sb.toString();
	}

	public void bind(final Channel channel) {
		this.nameLabel.setText(channel.getDisplayName());

		this.actorsLabel.setText(this.formatLabel(
				this.actorsLabel.getContext(), R.string.movie_actors,
				channel.getActors()));
		this.genreLabel.setText(this.formatLabel(
				this.actorsLabel.getContext(), R.string.movie_genre,
				channel.getGenre()));

		ImageLoaderHelper.getImageLoader().displayImage(channel.getPosterUrl(), this.photo);

		// A new TrailerClickListener on each bind ties the button to the movie now shown.
		this.trailerButton.setOnClickListener(new TrailerClickListener(this,
				channel));
	}
}
