// Stand-in for Google Analytics v4's Tracker (Google Play services), which can't be had here: a
// plain class with only the members the app calls. It sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	Tracker() {
	}

	public void setScreenName(String screenName) {
	}

	/**
	 * Installs no crash handler, unlike the real.
	 */
	public void enableExceptionReporting(boolean enable) {
	}

	/** Nothing is sent. */
	public void send(Map<String, String> params) {
	}
}
