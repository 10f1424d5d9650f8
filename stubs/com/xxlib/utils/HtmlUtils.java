// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import android.text.Spanned;

public class HtmlUtils {

    /** The same as {@link StringUtils#toCharSequence(String)}. */
    public static Spanned fromHtml(String html) {
        return (Spanned) StringUtils.toCharSequence(html);
    }
}
