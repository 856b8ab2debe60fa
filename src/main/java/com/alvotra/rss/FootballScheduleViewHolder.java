/*
 * Caches the views of one schedule row, so FootballScheduleAdapter.getView can rebind a recycled
 * row without calling findViewById for each view again.
 */
package com.alvotra.rss;

import android.widget.ImageView;
import android.widget.TextView;

class FootballScheduleViewHolder
{
	public ImageView homeLogo;
	public ImageView awayLogo;
	public TextView homeTeamName;
	public TextView awayTeamName;
	public TextView scoreText;
	final FootballScheduleActivity activity;

	FootballScheduleViewHolder(FootballScheduleActivity activity)
	{
		super();
		this.activity = activity;
	}
}
