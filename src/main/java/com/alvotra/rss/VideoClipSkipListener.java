/*
 * Hides the skip control and moves straight on to the next clip.
 */
package com.alvotra.rss;

import android.view.View;

class VideoClipSkipListener implements View.OnClickListener {

	final VideoClipActivity activity;
	
	VideoClipSkipListener(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.skipAdsView.setVisibility(View.GONE);
		activity.currentLinkIndex++;
		activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
	}
}
