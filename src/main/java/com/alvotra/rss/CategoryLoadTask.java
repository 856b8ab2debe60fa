/*
 * A background task that fetches the categories of one paper, keyed by the activity's paperId. It
 * writes them into the shared ListRegistry.backlog, which PaperPagerAdapter later reads to count
 * its pages. The returned FeedResult reports only success or failure and carries no items.
 */
package com.alvotra.rss;

import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.VersionedCategoryParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads the categories of the activity's paper into ListRegistry.backlog, one pager page each.
 */
class CategoryLoadTask extends CallbackTask
{
	final PaperActivity activity;

	CategoryLoadTask(PaperActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * The backlog is cleared before the fetch, so a failed fetch leaves the paper with no pages.
	 */
	protected FeedResult loadData(Void... params)
	{
		FeedResult result = new FeedResult();
		// The status starts as Disconnected and becomes Success only after the fetch and the copy
		// both finish, so any exception reports failure.
		result.setStatus(FeedStatus.Disconnected);
		try
		{
			ListRegistry.backlog.clear();
			List requestParams = new LinkedList();
			requestParams.add(new BasicNameValuePair("PaperID", String.valueOf(this.activity.paperId)));
			// This runs on the worker thread, so backlog is cleared and refilled off the UI
			// thread.
			List items = BaseFeedTask.fetchList("http://feeds.example/RequestCategoryv3.ashx", requestParams, "Category", new VersionedCategoryParser());
			for (Object item : items)
				ListRegistry.backlog.add(item);
			// The fetched list is emptied once it has been copied, so the backlog is the only list
			// still holding the categories.
			items.clear();
			result.setStatus(FeedStatus.Success);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// The task's arguments are ignored, and loadData is called with none.
		return this.loadData();
	}
}
