// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers for display: from 10000 up in 万 with one decimal (12345 gives "1.2万"). */
public class NumberFormatUtils {

    public static String format(int value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        return format((double) value);
    }

    /** Below 10000: at most two decimals, trailing zeros dropped (8.50 gives "8.5"). */
    public static String format(double value) {
        if (Math.abs(value) >= 10000) {
            return BigDecimal.valueOf(value / 10000).setScale(1, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "万";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
