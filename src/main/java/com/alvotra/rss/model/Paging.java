package com.alvotra.rss.model;

/**
 * Category id and page size default to 0, and nextToken stays null until set.
 */
public class Paging {
	private int categoryId;
	private String nextToken;
	private int pageSize;

	public int getCategoryId() {
		return categoryId;
	}

	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getNextToken() {
		return nextToken;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}
}
