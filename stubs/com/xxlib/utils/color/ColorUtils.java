// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils.color;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    /** Color.parseColor of a "#RRGGBB"/"#AARRGGBB"/name text; defColor when it is empty or not a colour. */
    public static int parseColor(String color, int defColor) {
        if (TextUtils.isEmpty(color)) {
            return defColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    public static int colorOrDefault(String color, int defColor) {
        return parseColor(color, defColor);
    }
}
