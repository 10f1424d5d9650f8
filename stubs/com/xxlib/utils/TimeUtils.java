// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** A ten-character date, e.g. 2024-05-01. */
    public static final String DATE_FORMAT_DATE10 = "yyyy-MM-dd";

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Formats a time in milliseconds with the given SimpleDateFormat pattern. */
    public static String getTimeInMillisFormat(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Calendar days from the first to the second time (both in ms), in local time: 0 for the same day. */
    public static int getDaysBetween(long startMillis, long endMillis) {
        return (int) ((startOfDay(endMillis) - startOfDay(startMillis) + 43200000L) / 86400000L);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A remaining duration in milliseconds as mm:ss, or HH:mm:ss from one hour up (90000 gives 01:30). */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
