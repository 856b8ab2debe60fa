/*
 * Name and URL of one feed; ClearBookmarkTask uses the name to build this source's XML file name.
 */
package com.alvotra.rss.model;

public class FeedSource {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private String url;
}
