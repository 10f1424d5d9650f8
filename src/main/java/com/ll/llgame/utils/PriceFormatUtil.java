/*
 * Formats doubles through BigDecimal; formatPrice and formatDecimal only pass fixed or given
 * decimals on to format.
 */
package com.ll.llgame.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as text with a fixed number of decimals, rounded half up: format(50, 2) is
 * "50.00", format(0.125, 2) is "0.13".
 */
public class PriceFormatUtil {

    private PriceFormatUtil() {
    }

    public static String format(double value, int decimals) {
        // BigDecimal.valueOf goes through Double.toString, so 0.125 is taken as written rather
        // than as its binary value, which is what lets it round up. NaN and infinities throw
        // NumberFormatException.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** A price in yuan with two decimals. */
    public static String formatPrice(double value) {
        return format(value, 2);
    }

    public static String formatDecimal(double value, int decimals) {
        return format(value, decimals);
    }
}
