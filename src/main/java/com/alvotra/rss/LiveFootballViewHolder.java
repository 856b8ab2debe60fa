/*
 * Holds the views of one live-football highlight row: thumbnails, team and competition logos and
 * names, the score and the content panel. The constructor takes the activity but neither stores it
 * nor uses it.
 */
package com.alvotra.rss;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the highlight row's views so recycled rows skip findViewById.
 */
class LiveFootballViewHolder
{
	public ImageView thumb;
	public ImageView competitionLogo;
	public ImageView homeTeamLogo;
	public ImageView awayTeamLogo;
	public TextView homeTeamName;
	public TextView scoreText;
	public TextView awayTeamName;
	public TextView competitionName;
	public RelativeLayout contentPanel;

	LiveFootballViewHolder(LiveFootballActivity activity)
	{
		super();
	}
}
