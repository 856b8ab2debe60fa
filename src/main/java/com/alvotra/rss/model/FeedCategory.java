package com.alvotra.rss.model;

/**
 * The count defaults to 0, and name and description default to null.
 */
public class FeedCategory {
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	private String name;
	private String description;
}
