package com.alvotra.rss.model;

import java.util.Date;

/**
 * Not Serializable, unlike the other model classes. The date is kept as the given reference.
 */
public class DatedItem {

	private String description;
	private String url;
	private Date date;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Date getDate() {
		return date;
	}
	
}
