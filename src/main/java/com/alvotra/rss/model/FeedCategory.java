package com.alvotra.rss.model;

/**
 * The paper id defaults to 0, and name and image URL default to null.
 */
public class FeedCategory {
	private int paperId;

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	private String name;
	private String imageUrl;
}
