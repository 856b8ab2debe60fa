/*
 * Pairs an item list with an update date; both setters ignore null, so getItems never returns null
 * and updatedAt is null only until a date is set.
 */
package com.alvotra.rss.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedSnapshot {
	private Date updatedAt;

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Date updatedAt) {
		if (updatedAt != null)
			this.updatedAt = updatedAt;
	}

	private List items = new ArrayList();

	public void setItems(List items) {
		if (items != null)
			this.items = items;
	}

	public List getItems() {
		return items;
	}
}
