package com.alvotra.rss.model;

/**
 * Category id and version default to 0, and categoryName stays null until set.
 */
public class Paging {
	private int categoryId;
	private String categoryName;
	private int version;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}
}
