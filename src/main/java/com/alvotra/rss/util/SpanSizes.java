/*
 * Exposes DisplayConfig's half span and two thirds of that half span.
 */
package com.alvotra.rss.util;

public class SpanSizes {
	public static final int getTwoThirdsSpan() {
		return DisplayConfig.twoThirdsSpan;
	}

	public static final int getHalfSpan() {

		return DisplayConfig.halfSpan;
	}
}
