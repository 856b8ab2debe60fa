/*
 * Serializable article as read from a feed, with the same fields as Article plus a pinned group
 * id; toArticle turns it into a bookmarked Article. Every field is a String, int, boolean or Date,
 * so default serialization covers it.
 */
package com.alvotra.rss.model;

import java.io.Serializable;
import java.util.Date;

public class RawArticle  implements Serializable{
	private int categoryId;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	private String pinnedGroupId;

	public void setPinnedGroupId(String pinnedGroupId) {
		this.pinnedGroupId = pinnedGroupId;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	private String articleId;
	/**
	 * dateModified is kept as an unparsed String, while publishDate is a Date.
	 */
	private String dateModified;
	private String title;
	private String imageUrl;
	private String shortContent;
	private Date publishDate;
	private String link;
	private String uuid;
	private String originUrl;
	/**
	 * imageCount and categoryId default to 0 and hasVideo to false, and toArticle copies those
	 * defaults as they are.
	 */
	private int imageCount;
	private boolean hasVideo;

	public String getArticleId() {
		return articleId;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getDateModified() {
		return dateModified;
	}

	public void setDateModified(String dateModified) {
		this.dateModified = dateModified;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getShortContent() {
		return shortContent;
	}

	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	private String thumbnail;
	private String source;
	private String largeImageUrl;

	public void setSource(String source) {
		this.source = source;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setLargeImageUrl(String largeImageUrl) {
		this.largeImageUrl = largeImageUrl;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public boolean hasVideo() {
		return hasVideo;
	}

	public String getSource() {
		return source;
	}

	public String getLargeImageUrl() {
		return largeImageUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}
	
	/**
	 * Each call builds a new Article by copying fields through their getters, so later setter
	 * calls on this object do not change an Article already returned.
	 */
	public Article toArticle(){
		Article article = new Article();
		article.setArticleId(getArticleId());
		article.setCategoryId(getCategoryId());
		article.setHasVideo(hasVideo());
		article.setImageUrl(getImageUrl());
		article.setLink(getLink());
		article.setDateModified(getDateModified());
		article.setImageCount(getImageCount());
		article.setOriginUrl(getOriginUrl());
		// publishDate is passed by reference, so both objects share one mutable Date; calling
		// setTime on it through either one is seen by the other.
		article.setPublishDate(getPublishDate());
		// Every converted article is marked bookmarked whatever this object holds, while Article's
		// own default is false.
		article.setBookmarked(true);
		article.setShortContent(getShortContent());
		article.setSource(getSource());
		article.setTitle(getTitle());
		article.setUuid(getUuid());
		article.setLargeImageUrl(getLargeImageUrl());
		return article;
	}
}
