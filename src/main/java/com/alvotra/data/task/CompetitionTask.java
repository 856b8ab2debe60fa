/*
 * Background task that downloads the competition feed, optionally narrowed by a query key, and
 * parses each Item element into an Option through CompetitionParser. The returned FeedResult
 * starts as Disconnected and becomes Success only after download and parsing both finish.
 */
package com.alvotra.data.task;

import com.alvotra.data.parse.CompetitionParser;
import com.alvotra.rss.network.CallbackTask;
import com.alvotra.rss.network.FeedResult;
import com.alvotra.rss.network.FeedStatus;
import com.alvotra.rss.util.WebUtils;
import com.alvotra.xml.util.XmlUtils;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.List;

/**
 * Task for getting competitions
 */
public class CompetitionTask extends CallbackTask {

	private String queryKey;

	protected FeedResult fetch(Void... params) {
		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);
		try {

			String url = "http://feeds.example/LiveFootball/RequestCompetition.ashx";
			if(this.queryKey != null){
				// Encoding keeps spaces and symbols intact in the query, e.g. "Serie A" is sent as
				// Serie+A; with no key the unfiltered list is requested.
				url += "?QueryKey=" + URLEncoder.encode(this.queryKey, "utf-8");
			}
			byte[] bytes = WebUtils.downloadBytes(url);

			List items = XmlUtils.parse("Item", new CompetitionParser(), new ByteArrayInputStream(bytes));
			result.setItems(items);

			result.setStatus(FeedStatus.Success);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public void setQueryKey(String queryKey) {
		this.queryKey = queryKey;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetch();
	}

}
