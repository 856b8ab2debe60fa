// Stand-in for Google Analytics v4's HitBuilders (Google Play services), which can't be had here:
// a plain class with only the members the app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		/**
		 * Empty, unlike the real hit map.
		 */
		public Map<String, String> build() {
			return new HashMap<String, String>();
		}
	}
}
