/*
 * Skips to the next clip on tap while clipsEnabled is true.
 */
package com.alvotra.rss;

import android.view.View;

class VideoClipNextListener implements View.OnClickListener {

	final VideoClipActivity activity;
	
	VideoClipNextListener(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		if(activity.clipsEnabled)
		{
			activity.currentLinkIndex++;
			// Example: with 3 links at index 2, a tap steps to 3, is set back to 2, and nothing
			// restarts.
			if(activity.currentLinkIndex >= activity.videoLinks.size())
				activity.currentLinkIndex = activity.videoLinks.size()-1;
			else
				activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
		}
	}
}
