/*
 * Serializable article record with a bookmark flag, which RawArticle.toArticle fills in and marks
 * as bookmarked. Every field is a String, int, boolean or Date, so default serialization covers
 * the whole object. Setters store values unchecked, and hasThumbnail is the only derived value.
 */
package com.alvotra.rss.model;

import java.io.Serializable;
import java.util.Date;

public class Article implements Serializable {
	private String articleId;

	public String getTitle() {
		return title;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	private String title;
	private int categoryId;
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	private boolean hasVideo;
	private String shortContent;

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	public String getShortContent() {
		return shortContent;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}

	private String link;

	private int imageCount;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	private String originUrl;

	private Date publishDate;

	public String getOriginUrl() {
		return originUrl;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	/**
	 * dateModified stays a raw String while publishDate is a Date; nothing here converts between
	 * them.
	 */
	private String dateModified;

	public String getDateModified() {
		return dateModified;
	}

	public void setDateModified(String dateModified) {
		this.dateModified = dateModified;
	}

	private String thumbnail;
	private String uuid;
	private String source;
	private String largeImageUrl;

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	/**
	 * Starts false, so an Article built directly is unbookmarked until setBookmarked(true) is
	 * called.
	 */
	private boolean bookmarked =false;

	public boolean isBookmarked() {
		return bookmarked;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * True whenever thumbnail is non-null; a new Article reports false, and the thumbnail text
	 * itself has no getter here.
	 */
	public boolean hasThumbnail() {
		return thumbnail != null;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Reads the hasVideo field, which defaults to false until setHasVideo is called.
	 */
	public boolean hasVideo() {
		return hasVideo;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setLargeImageUrl(String largeImageUrl) {
		this.largeImageUrl = largeImageUrl;
	}

	public String getUuid() {
		return uuid;
	}

	public String getSource() {
		return source;
	}
}
