/*
 * Exposes the button pixel sizes that DisplayConfig.init computes; each getter returns 0 until
 * init has run.
 */
package com.alvotra.rss.util;

public class ButtonSizes {
	public static final int getButtonWidth() {
		return DisplayConfig.buttonWidth;
	}

	public static final int getButtonHeight() {
		return DisplayConfig.buttonHeight;
	}

	public static final int getButtonMaxHeight() {
		return DisplayConfig.buttonMaxHeight;
	}
}
