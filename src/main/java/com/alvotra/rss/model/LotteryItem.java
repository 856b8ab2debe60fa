/*
 * A value object whose name and url are set only in the constructor; getUrl and toString are the
 * only ways to read them.
 */
package com.alvotra.rss.model;

/**
 * One province's lottery results: its name and the address of the results page. The code it is
 * built with is not kept.
 */
public class LotteryItem {

	private String name;
	private String url;

	public LotteryItem(String code, String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		// The name is what the action-bar list shows.
		return name;
	}

}
