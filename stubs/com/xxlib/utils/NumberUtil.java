// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

public class NumberUtil {

    /** The same as {@link NumberUtils#formatFloat(double)}. */
    public static String formatNumber(double value) {
        return NumberUtils.formatFloat(value);
    }
}
