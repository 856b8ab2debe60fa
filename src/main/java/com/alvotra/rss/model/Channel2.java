package com.alvotra.rss.model;

import java.io.Serializable;

/**
 * Serializable channel data. Position and summary can be set but have no getters here.
 */
public class Channel2 implements Serializable {

	private String code;
	private int position;
	private String imageUrl;
	private String mapUrl;
	private String subtitle;
	private String link;
	private String thumbUrl;
	private String summary;
	
	public String getCode() {
		return code;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getMapUrl() {
		return mapUrl;
	}
	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	@Override
	public String toString() {
		// Shows the channel by its link, so it returns null when no link is set.
		return link;
	}
}
