/*
 * Handles the first highlights load. A null or failed result shows a long error toast. On success
 * the adapter is cleared when the task had no match reference, then the new items are appended and
 * the result's list is emptied.
 */
package com.alvotra.rss;

import android.widget.Toast;

import com.alvotra.data.task.MatchTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class LiveFootballFirstLoadListener implements ResultListener
{
	final LiveFootballActivity activity;
	private final MatchTask task;

	LiveFootballFirstLoadListener(LiveFootballActivity activity, MatchTask task)
	{
		super();
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onWorkCompleted(FeedResult result)
	{
		if (result == null || result.getStatus() != FeedStatus.Success)
			Toast.makeText(this.activity, this.activity.getString(R.string.lfb_asynload_error), Toast.LENGTH_LONG).show();
		else
		{
			// A null getMatchRel on the task marks a fresh list rather than a next page, so the
			// old rows are dropped first.
			if (this.task.getMatchRel() == null)
				this.activity.matchAdapter.clear();
			this.activity.matchAdapter.addAll(result.getItems());
			result.getItems().clear();
		}

	}
}
