// Stand-in for Google Analytics v4 (Google Play services), which can't be had here: a plain class
// with only the members the app calls. It sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Logger logger = new Logger();

	private GoogleAnalytics() {
	}

	/**
	 * The context is ignored; Google Analytics builds its singleton from it.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	/** A new tracker; the configuration resource is not read. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
