/*
 * Handles a reload of the highlights. A null or failed result shows a long error toast. On success
 * the adapter is cleared if the task had no match reference, and the new items are appended.
 * Unlike the page listener, it leaves isLoading untouched.
 */
package com.alvotra.rss;

import android.widget.Toast;

import com.alvotra.data.task.MatchTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class LiveFootballReloadListener implements ResultListener
{
	final LiveFootballActivity activity;
	private final MatchTask task;

	LiveFootballReloadListener(LiveFootballActivity activity, MatchTask task)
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
			if (this.task.getMatchRel() == null)
				this.activity.matchAdapter.clear();
			this.activity.matchAdapter.addAll(result.getItems());
			// The result's list is emptied after its items are copied into the adapter.
			result.getItems().clear();
		}

	}
}
