/*
 * Replaces the activity's lottery results with a successful fetch and calls showResults. A failed
 * or empty result shows a not-found toast and leaves the earlier results as they were.
 */
package com.alvotra.rss;

import android.widget.Toast;

import com.alvotra.rss.model.LotteryItem;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class LotteryResultListener implements ResultListener
{
	final LotteryActivity activity;

	LotteryResultListener(LotteryActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onWorkCompleted(FeedResult result)
	{
		if (result.getStatus() != FeedStatus.Success || result.getItems().size() <= 0)
			Toast.makeText(this.activity, R.string.lottery_not_found, Toast.LENGTH_LONG).show();
		else
		{
			this.activity.results.clear();
			for (Object item : result.getItems())
				this.activity.results.add((LotteryItem) item);
			this.activity.showResults();
		}
	}
}
