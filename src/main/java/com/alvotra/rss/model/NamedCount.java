package com.alvotra.rss.model;

public class NamedCount {
	private String name;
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

	/**
	 * Returns only the name, so the count never appears; the result is null before setName.
	 */
	@Override
	public String toString() {
		return name;
	}
}
