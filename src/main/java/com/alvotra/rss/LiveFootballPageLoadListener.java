/*
 * Handles the result of a paged highlights load. Like the other load listeners, it shows a toast
 * on failure and clears-then-appends on success. It also resets the activity's isLoading flag on
 * both paths, so the scroll listener can ask for another page.
 */
package com.alvotra.rss;

import android.widget.Toast;

import com.alvotra.data.task.MatchTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class LiveFootballPageLoadListener implements ResultListener
{
	final LiveFootballActivity activity;
	private final MatchTask task;

	LiveFootballPageLoadListener(LiveFootballActivity activity, MatchTask task)
	{
		super();
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onWorkCompleted(FeedResult result)
	{
		if (result == null || result.getStatus() != FeedStatus.Success)
		{
			Toast.makeText(this.activity, this.activity.getString(R.string.lfb_asynload_error), Toast.LENGTH_LONG).show();
			// A failed page may be asked for again by the next scroll.
			this.activity.isLoading = false;
		}
		else
		{
			if (this.task.getMatchRel() == null)
				this.activity.matchAdapter.clear();
			this.activity.matchAdapter.addAll(result.getItems());
			result.getItems().clear();
			// isLoading is cleared only after the rows are added, so onScroll cannot ask again
			// based on the old row count.
			if (this.activity.isLoading)
				this.activity.isLoading = false;
		}
	}
}
