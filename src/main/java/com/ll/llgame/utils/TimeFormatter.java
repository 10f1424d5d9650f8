/*
 * Turns epoch milliseconds into date or date-time text in the device's default time zone; format
 * gives the same result as formatDateTime.
 */
package com.ll.llgame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times (milliseconds) as the pages show them.
 */
public class TimeFormatter {

    /** "2026-12-15" */
    public static String formatDate(long millis) {
        // A new SimpleDateFormat is made on each call, because one instance must not be shared
        // across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** "2026-12-15 16:30" */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** "2026-12-15 16:30" */
    public static String format(long millis) {
        return formatDateTime(millis);
    }
}
