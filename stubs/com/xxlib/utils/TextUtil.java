// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

public class TextUtil {

    /** The same as {@link StringUtils#toCharSequence(String)}. */
    public static CharSequence fromHtml(String html) {
        return StringUtils.toCharSequence(html);
    }
}
