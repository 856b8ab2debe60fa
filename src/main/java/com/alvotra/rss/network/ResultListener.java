/*
 * Single-method callback that receives a finished task's FeedResult.
 */
package com.alvotra.rss.network;

public interface ResultListener {
	public void onWorkCompleted(FeedResult result);
}
