// Stand-in for Google Analytics v4's Logger (Google Play services), which can't be had here: a
// plain class with only the members the app calls. It logs nothing.
package com.google.android.gms.analytics;

public class Logger {

	/**
	 * Ignored; the real sets verbosity.
	 */
	public void setLogLevel(int level) {
	}

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}
}
