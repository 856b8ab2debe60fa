/*
 * An action bar list-navigation callback that loads the selected LotteryItem's URL into the
 * activity's web view. The position indexes results directly, and returning true marks the
 * selection as handled.
 */
package com.alvotra.rss;

import com.actionbarsherlock.app.ActionBar;
import com.alvotra.rss.model.LotteryItem;

class LotteryItemClickListener implements ActionBar.OnNavigationListener
{
	final LotteryActivity activity;

	LotteryItemClickListener(LotteryActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(int position, long id)
	{
		this.activity.webView.loadUrl(((LotteryItem) this.activity.results.get(position)).getUrl());
		return true;
	}
}
