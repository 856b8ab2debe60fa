/*
 * Metadata for one feed: title, category id, author, link, paper name and last-updated date, all
 * stored as given with no checks.
 */
package com.alvotra.rss.model;

import java.util.Date;

public class FeedMeta {
	private String title;
	/**
	 * categoryId is a String here, unlike the int category ids in Article and RawArticle.
	 */
	private String categoryId;
	private String author;
	private String link;

	public String getTitle() {
		return title;
	}

	/**
	 * The source name passed in becomes the title that getTitle returns.
	 */
	public void setTitle(String sourceName) {
		this.title = sourceName;
	}

	public void setLastUpdated(Date updatedAt) {
		this.lastUpdated = updatedAt;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	private Date lastUpdated;

	public Date getLastUpdated() {
		return lastUpdated;
	}

	/**
	 * The paper name is stored exactly as given; nothing here compares it or lastUpdated.
	 */
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public String getPaperName() {
		return paperName;
	}

	private String paperName;

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return this.link;
	}
}
