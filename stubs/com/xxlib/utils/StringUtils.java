// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import android.text.Html;

/** Texts that may carry HTML markup (e.g. font colours) become styled CharSequences. */
public class StringUtils {

    public static CharSequence toCharSequence(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /** String.format, then read as HTML. */
    public static CharSequence format(String format, Object... args) {
        return toCharSequence(String.format(format, args));
    }
}
