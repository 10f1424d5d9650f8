// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import android.app.Application;
import android.content.Context;

/** Holds the application Context, set once at start by the app's Application class. */
public class AppContext {

    private static Context context;

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Application getApplication() {
        return (Application) context;
    }

    /** Nothing tracks the top activity here, so this is the application context. */
    public static Context getCurrentContext() {
        return context;
    }
}
