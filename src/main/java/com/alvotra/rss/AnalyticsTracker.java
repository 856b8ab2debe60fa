package com.alvotra.rss;

/**
 * Các loại tracker dùng trong ứng dụng.
 */
public enum AnalyticsTracker {
	/**
	 * Declaration order fixes each constant's ordinal.
	 */
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER
}
