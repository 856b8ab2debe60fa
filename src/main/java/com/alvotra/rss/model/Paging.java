package com.alvotra.rss.model;

/**
 * Category id and page size default to 0, and categoryName stays null until set.
 */
public class Paging {
	private int categoryId;
	private String categoryName;
	private int pageSize;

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

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}
}
