/*
 * Plain holder of seven String fields for one feed item: headline, image URL, author, category,
 * publisher, source URL and web URL. Each starts null, and setters store values unchecked, with no
 * derived values or cross-field rules.
 */
package com.alvotra.rss.model;

public class FeedDetails {
	private String headline;
	private String imageUrl;
	private String author;
	private String category;
	private String publisher;
	/**
	 * sourceUrl and webUrl are separate fields; neither is derived from or checked against the
	 * other.
	 */
	private String sourceUrl;
	private String webUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getAuthor() {
		return author;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
