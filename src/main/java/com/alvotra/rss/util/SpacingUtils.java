/*
 * Returns a column width of 50 for wide screens and 25 otherwise; the flag matters only at exactly
 * 100, which gives 50 with wallpaperMode and 25 without.
 */
package com.alvotra.rss.util;

public class SpacingUtils {

    public static final int pickColumnWidth(int screenWidth, boolean wallpaperMode) {

        if (wallpaperMode && screenWidth >= 100) {
            return 50;
        } else if (wallpaperMode && screenWidth < 100) {
            return 25;
        } else if (!wallpaperMode && screenWidth > 100) {
            return 50;
        } else {
            return 25;
        }
    }

}
