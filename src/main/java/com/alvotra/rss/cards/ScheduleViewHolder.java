/*
 * View holder for the schedule card. bindView stores the position before calling loadSchedules, so
 * an asynchronous result can be matched against the position the holder currently shows.
 */
package com.alvotra.rss.cards;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ScheduleViewHolder extends BaseViewHolder {
	final LiveFootballScheduleTemplate parent;
	public ImageView badge;
	public FrameLayout contentPanel;
	public RelativeLayout cardLayout;

	ScheduleViewHolder(LiveFootballScheduleTemplate template) {
		parent = template;
	}

	@Override
	public void bindView(BaseTemplate template, int position) {
		setBoundPosition(position);
		((LiveFootballScheduleTemplate)template).loadSchedules(this, position);
	}
}
