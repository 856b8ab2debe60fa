/*
 * Exposes DisplayConfig's header height, three quarters of the padded screen width.
 */
package com.alvotra.rss.util;

public class HeaderSizes {
	public static final int getHeaderHeight() {
		return DisplayConfig.headerHeight;
	}

}
