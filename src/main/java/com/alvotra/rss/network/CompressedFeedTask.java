/*
 * Variant of BaseFeedTask that gunzips the downloaded bytes before XML parsing, using the same
 * url, params, rootTag and parser fields.
 */
package com.alvotra.rss.network;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.util.WebUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class CompressedFeedTask extends BaseFeedTask {

	@Override
	protected FeedResult fetchInBackground(Void... params) {
		FeedResult result = new FeedResult();
		result.setStatus(FeedStatus.Disconnected);
		try {
			byte[] data = WebUtils.downloadBytesWithParams(this.url, this.params);
			if (data.length > 0) {
				// Bytes that are not gzip data make GZIPInputStream throw an IOException, which is
				// caught below, so status stays Disconnected.
				GZIPInputStream stream = new GZIPInputStream(
						new ByteArrayInputStream(data));
				List items = XmlUtils.parse(rootTag, parser, stream);
				result.setItems(items);
				result.setStatus(FeedStatus.Success);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
