/*
 * Exposes the wide-card and tile pixel sizes computed by DisplayConfig.init; all are 0 until init
 * has run.
 */
package com.alvotra.rss.util;

public class CardSizes {
	public static final int getWideCardWidth() {
		return DisplayConfig.wideCardWidth;
	}

	public static final int getWideCardHeight() {
		return DisplayConfig.wideCardHeight;
	}

	public static final int getTileHeight() {
		return DisplayConfig.tileHeight;
	}

	public static final int getTileGap() {
		return DisplayConfig.tileGap;
	}
}
