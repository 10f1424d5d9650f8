// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** At most two decimals, trailing zeros dropped: 35.0 gives "35", 12.5 gives "12.5". */
    public static String formatFloat(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Rounded half up to two decimals (cents): 0.004 gives 0, 1.235 gives 1.24. */
    public static float round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
