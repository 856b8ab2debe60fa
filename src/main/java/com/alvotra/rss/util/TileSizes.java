/*
 * Exposes the small tile width: a sixth of the screen width after seven paddings.
 */
package com.alvotra.rss.util;

public class TileSizes {
	public static final int getSmallTileWidth() {

		return DisplayConfig.smallTileWidth;
	}
}
