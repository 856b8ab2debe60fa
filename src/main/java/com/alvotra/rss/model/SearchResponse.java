/*
 * Search reply with a count, a message and a public mutable item list; nothing in this class
 * writes count or message, so within it they stay 0 and null.
 */
package com.alvotra.rss.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SearchResponse implements Serializable {
	private int count;
	private String message;
	
	public int getCount() {
		return count;
	}

	public String getMessage() {
		return message;
	}
	public List items = new LinkedList();
}
