/*
 * View holder for the clip card. bindView records the position on the holder before calling
 * loadClips, so a later asynchronous bind can tell whether this holder still shows that position.
 */
package com.alvotra.rss.cards;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ClipViewHolder extends BaseViewHolder {
	final LiveFootballClipTemplate parent;
	public ImageView videoIcon;
	public FrameLayout contentPanel;
	public RelativeLayout cardLayout;

	ClipViewHolder(LiveFootballClipTemplate template) {
		parent = template;
	}

	@Override
	public void bindView(BaseTemplate template, int position) {
		setBoundPosition(position);
		((LiveFootballClipTemplate)template).loadClips(this, position);
	}
}
