/*
 * Density buckets DisplayConfig chooses from the launcher icon's pixel width.
 */
package com.alvotra.rss.util;

public enum ResourceDensity {
	RESOURCE_TYPE_HDPI, RESOURCE_TYPE_MPDI, RESOURCE_TYPE_XHDPI, RESOURCE_TYPE_XXHDPI
}
