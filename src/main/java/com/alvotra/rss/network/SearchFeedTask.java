/*
 * AsyncTask that downloads search results from a fixed URL with the params list, parses each
 * Article element with ArticleSummaryParser, and delivers a FeedResult through CallbackTask.
 */
package com.alvotra.rss.network;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.model.parser.ArticleSummaryParser;
import com.alvotra.rss.util.WebUtils;

import java.io.ByteArrayInputStream;
import java.util.List;

public class SearchFeedTask extends CallbackTask {

	protected FeedResult fetchSearchResults(Void... params) {
		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);
		String url = "http://feeds.example/RequestSearchFeed.ashx";
		byte[] data = WebUtils.downloadBytesWithParams(url, this.params);
		// A null or empty body, or a parse exception, leaves status Disconnected with an empty
		// item list; only the parse runs inside the try.
		if (data != null && data.length > 0) {
			ByteArrayInputStream stream = new ByteArrayInputStream(data);
			try {
				List list = XmlUtils.parse("Article",
						new ArticleSummaryParser(), stream);
				result.setItems(list);
				result.setStatus(FeedStatus.Success);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public List params;

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchSearchResults();
	}
}
