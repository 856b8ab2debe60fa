/*
 * Outcomes a feed task can report; the shown tasks set only Success and Disconnected.
 */
package com.alvotra.rss.network;

public enum FeedStatus {
	Success, Disconnected, ParseFail, CreateFolderError, DoNothing
}
