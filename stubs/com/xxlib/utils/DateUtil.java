// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** A time in milliseconds as yyyy-MM-dd. */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }
}
