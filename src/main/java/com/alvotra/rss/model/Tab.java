/*
 * One tab's index, label, URL and selected flag, which default to 0, null, null and false. Setters
 * store values unchecked, and nothing here keeps only one tab selected.
 */
package com.alvotra.rss.model;

public class Tab {
	private int index;

	public int getIndex() {
		return index;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getLabel() {
		return label;
	}

	private boolean selected;
	private String url;
	private String label;
}
