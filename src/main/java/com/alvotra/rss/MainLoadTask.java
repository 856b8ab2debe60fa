/*
 * A background task that fills ListRegistry.entries from the category index feed and refreshes the
 * stored server app version from a downloaded text file. The result starts as Disconnected and
 * becomes Success only if neither step throws. A failure in one step does not stop the other.
 */
package com.alvotra.rss;

import com.alvotra.config.AppConfig;
import com.alvotra.rss.model.ListRegistry;
import com.alvotra.rss.model.parser.VersionedCategoryParser;
import com.alvotra.rss.network.BaseFeedTask;
import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.util.WebUtils;

import java.util.List;

class MainLoadTask extends CallbackTask
{
	final MainActivity activity;

	MainLoadTask(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	protected FeedResult loadData(Void... params)
	{
		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);
		boolean success = true;
		try
		{
			List categories;
			// The registry is cleared before the fetch, so a failed fetch leaves it empty.
			ListRegistry.entries.clear();
			categories = BaseFeedTask.fetchList("http://feeds.example/RequestCategoryIndexv3.ashx", null, "Category", new VersionedCategoryParser());
			for (Object item : categories)
				ListRegistry.entries.add(item);
			categories.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			success = false;
		}
		try
		{
			byte[] data = WebUtils.downloadBytes("http://feeds.example/TinNhanhEx.txt");
			// The bytes are decoded as UTF-8, and AppConfig is saved only when the text differs
			// from the stored value.
			String updateData = new String(data, "utf-8");
			if (!updateData.equals(AppConfig.getInstance().getServerAppVersion()))
			{
				AppConfig.getInstance().setServerAppVersion(updateData);
				AppConfig.getInstance().save();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			success = false;
		}
		if (success)
			result.setStatus(FeedStatus.Success);
		return result;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// Runs loadData with no arguments and returns its FeedResult as the task result.
		return this.loadData();
	}
}
