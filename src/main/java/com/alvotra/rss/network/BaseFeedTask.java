/*
 * AsyncTask that downloads bytes from url with params, parses them as XML under rootTag with the
 * set ElementParser, and hands a FeedResult to the callback through CallbackTask. fetchList is a
 * synchronous static variant that returns the parsed list directly. Subclasses override
 * fetchInBackground to change how the bytes are decoded.
 */
package com.alvotra.rss.network;

import com.alvotra.f.parse.ElementParser;
import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.util.WebUtils;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;

public class BaseFeedTask extends CallbackTask {

	public static final List fetchList(String url, List params, String rootTag,
			ElementParser parser) {
		List result = null;
		try {
			byte[] data = WebUtils.downloadBytesWithParams(url, params);
			// An empty download returns null; any exception, a null download included, yields an
			// empty LinkedList instead.
			if (data.length > 0) {
				ByteArrayInputStream stream = new ByteArrayInputStream(data);
				result = XmlUtils.parse(rootTag, parser, stream);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new LinkedList();
		}
		return result;
	}

	protected ElementParser parser;
	protected String url;
	public List params;

	protected String rootTag;

	protected FeedResult fetchInBackground(Void... params) {
		FeedResult result = new FeedResult();
		// Status stays Disconnected unless download and parse both succeed; an empty body leaves
		// the default empty item list.
		result.setStatus(FeedStatus.Disconnected);
		try {
			byte[] data = WebUtils.downloadBytesWithParams(this.url, this.params);
			if (data.length > 0) {
				ByteArrayInputStream stream = new ByteArrayInputStream(data);
				List items = XmlUtils.parse(rootTag, parser, stream);
				result.setItems(items);
				result.setStatus(FeedStatus.Success);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setParser(ElementParser parser) {
		this.parser = parser;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRootTag(String tag) {
		this.rootTag = tag;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The execute arguments are ignored, so url, params, rootTag and parser must be set before
		// execute.
		return fetchInBackground();
	}
}
