/*
 * Steps back one clip and plays it. At index 0 a tap does nothing.
 */
package com.alvotra.rss;

import android.view.View;

class VideoClipPreviousListener implements View.OnClickListener {

	final VideoClipActivity activity;
	
	VideoClipPreviousListener(VideoClipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		if(activity.currentLinkIndex > 0)
		{
			activity.currentLinkIndex--;
			activity.playClip(activity.videoLinks.get(activity.currentLinkIndex));
		}
	}
}
