/*
 * Runnable that deletes one feed source's saved XML file, then rewrites bookmark.xml from the host
 * adapter's items list. A failure in either step is printed, not rethrown.
 */
package com.alvotra.rss.adapter;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.rss.model.FeedSource;
import com.alvotra.rss.model.parser.CategoryParser;
import com.alvotra.rss.util.DisplayConfig;

import java.io.File;

class ClearBookmarkTask implements Runnable {
	private final FeedSource source;
	final BookmarkAdapter2 host;
	
	ClearBookmarkTask(BookmarkAdapter2 host, FeedSource source) {
		this.host=host;
		this.source = source;
	}

	@Override
	public void run() {
		// The file name is the source name plus ".xml", resolved by DisplayConfig; a source named
		// Tech maps to buildPath("Tech.xml").
		String filePath = DisplayConfig.getInstance()
				.buildPath(String.format("%s.xml", source.getName()));
		File file = new File(filePath);
		if (file.exists()) {
			try {
				file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Store the remaining bookmarks again
		try {
			// host.items is read when run executes, so the file reflects the adapter's list at
			// that moment; a failed delete above does not stop this write.
			XmlUtils.writeList(host.items, new CategoryParser(), DisplayConfig
					.getInstance().buildPath("bookmark.xml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
