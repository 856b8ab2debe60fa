// Stand-in for the YouTube Android Player API's YouTubePlayerView, which can't be had here: a
// plain View that inflates from XML. initialize() hands the listener a player on the main thread;
// the player is no renderer, and loadVideo() plays nothing: it only keeps the id, which
// getVideoId() tells (for tests).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

	private String videoId;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The key is ignored and success is always reported; the real view checks the service and can
	 * report failure.
	 */
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
			}
		});
	}

	/** The id last given to the player's loadVideo, or null. */
	public String getVideoId() {
		return videoId;
	}

	private class Player implements YouTubePlayer {
		@Override
		public void loadVideo(String videoId) {
			YouTubePlayerView.this.videoId = videoId;
		}
	}
}
