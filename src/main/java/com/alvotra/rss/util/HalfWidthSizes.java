/*
 * Exposes half the padded screen width and that value plus 90 dp, from DisplayConfig.
 */
package com.alvotra.rss.util;

public class HalfWidthSizes {
	public static final int getHalfWidth() {

		return DisplayConfig.halfWidth;
	}

	public static final int getHalfWidthPadded() {
		return DisplayConfig.halfWidthPadded;
	}

}
