/*
 * Exposes DisplayConfig's square image size; width and height are equal.
 */
package com.alvotra.rss.util;

public class ImageSizes {
	public static final int getImageWidth() {
		return DisplayConfig.imageWidth;
	}

	public static final int getImageHeight() {
		return DisplayConfig.imageHeight;
	}
}
