/*
 * Passed to FeedItemListener.onFeedItem; PinnedGroupDataListener ignores which value it gets.
 */
package com.alvotra.rss.component;

/**
 * How a dialog was closed: OK or CANCEL.
 */
public enum DialogResult {
	OK, CANCEL
}
