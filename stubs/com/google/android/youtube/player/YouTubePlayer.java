// Stand-in for the YouTube Android Player API's YouTubePlayer, which can't be had here: only the
// members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	void loadVideo(String videoId);

	/**
	 * Declares no initialize, unlike the real Provider.
	 */
	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}
}
