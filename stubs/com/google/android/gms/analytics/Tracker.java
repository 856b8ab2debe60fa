// Stand-in for Google Analytics v4's Tracker (Google Play services), which can't be had here: a
// plain class with only the members the app calls. It keeps what it is given in memory and sends
// nothing.
package com.google.android.gms.analytics;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Tracker {

	private String screenName;
	private boolean exceptionReporting;
	private final List<Map<String, String>> hits = new LinkedList<Map<String, String>>();

	Tracker() {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableExceptionReporting(boolean enable) {
		exceptionReporting = enable;
	}

	/** Keeps the hit; nothing is sent. */
	public void send(Map<String, String> params) {
		hits.add(params);
	}
}
