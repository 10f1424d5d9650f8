// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /** An amount with exactly two decimals: 12.5 gives "12.50". */
    public static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
