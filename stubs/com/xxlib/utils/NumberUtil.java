// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    /** At most two decimals, trailing zeros dropped: 35.0 gives "35", 12.345 gives "12.35". */
    public static String formatNumber(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
