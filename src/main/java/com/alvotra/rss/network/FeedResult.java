/*
 * Outcome of a feed task: a status plus an item list that starts empty and never becomes null,
 * since setItems ignores null.
 */
package com.alvotra.rss.network;

import java.util.ArrayList;
import java.util.List;

public class FeedResult {
	public static boolean isSuccessful(FeedResult result) {
		return result != null && result.getStatus()==FeedStatus.Success && result.getItems()!=null;
	}
	private FeedStatus status;

	public FeedStatus getStatus() {
		return status;
	}

	public void setStatus(FeedStatus status) {
		this.status = status;
	}

	public void setItems(List items) {
		if (items != null)
			this.items = items;
	}

	/**
	 * No member here writes count, so getCount returns 0.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	private List items = new ArrayList();

	public List getItems() {
		return items;
	}
}
