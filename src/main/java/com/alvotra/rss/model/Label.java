/*
 * Serializable pair of a channel id and a name; toString returns the name alone, which is null
 * until setName is called.
 */
package com.alvotra.rss.model;

import java.io.Serializable;

public class Label implements Serializable {

	private int channelId;
	private String name;
	
	public String getName() {
		return name;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
}
