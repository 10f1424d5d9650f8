// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import android.content.Context;

/** Same application Context as {@link AppContext}. */
public class ApplicationUtils {

    public static Context getContext() {
        return AppContext.getContext();
    }
}
