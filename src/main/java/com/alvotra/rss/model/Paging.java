package com.alvotra.rss.model;

/**
 * Page number and size default to 0, and nextToken stays null until set.
 */
public class Paging {
	private int pageNumber;
	private String nextToken;
	private int pageSize;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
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
