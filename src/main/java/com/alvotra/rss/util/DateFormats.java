/*
 * Formats dates as abbreviated weekday, day-month and 24-hour time, or without the weekday,
 * through two shared formatters. Also holds one shared transparent drawable.
 */
package com.alvotra.rss.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {
    private static final SimpleDateFormat dayDateFormat;
    private static final SimpleDateFormat dateTimeFormat;

    public static final ColorDrawable transparentDrawable = new ColorDrawable(
            Color.TRANSPARENT);

    static {
        // The default locale is read once at class load, so a later locale change does not alter
        // these formats.
        dayDateFormat = new SimpleDateFormat("EEE dd-MM | HH:mm", Locale.getDefault());
        dateTimeFormat = new SimpleDateFormat("dd-MM | HH:mm", Locale.getDefault());
    }

    public static final String formatDayDateTime(Date date) {
        return dayDateFormat.format(date);
    }

    public static final String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

}
