/*
 * Adds fetched channel labels to the television list, or shows network error text when nothing
 * arrived.
 */
package com.alvotra.rss;

import android.view.View;

import com.alvotra.rss.model.Label;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.network.ResultListener;

class TelevisionLoadCallback implements ResultListener{

	final TelevisionActivity activity;
	
	TelevisionLoadCallback(TelevisionActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWorkCompleted(FeedResult result) 
	{
		// Hidden first so the spinner ends whatever the outcome.
		activity.progressBar.setVisibility(View.GONE);
		if(result.getStatus() == FeedStatus.Success && result.getItems().size() > 0)
		{
			for(Object object:result.getItems())
			{
				activity.items.add((Label) object);
			}
			result.getItems().clear();
			activity.adapter.notifyDataSetChanged();
		}
		else
		{
			// An empty success is also reported as a network error.
			activity.emptyText.setText(activity.getString(R.string.network_error));
		}
	}
}
