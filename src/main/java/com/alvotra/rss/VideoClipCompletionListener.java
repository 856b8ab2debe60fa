/*
 * Moves to the next clip when one finishes. After the last clip, the index ends equal to the list
 * size and nothing plays.
 */
package com.alvotra.rss;

import android.media.MediaPlayer;

class VideoClipCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoClipActivity activity;
	
	VideoClipCompletionListener(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		activity.currentLinkIndex++;
		if(activity.currentLinkIndex < activity.videoLinks.size())
			activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
	}
}
