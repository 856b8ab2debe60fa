package com.alvotra.rss.model;

/**
 * One province's lottery results: its code, its name and the address of the results page.
 */
public class LotteryItem {

	private String code;
	private String name;
	private String url;

	public LotteryItem(String code, String name, String url) {
		this.code = code;
		this.name = name;
		this.url = url;
	}

	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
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
