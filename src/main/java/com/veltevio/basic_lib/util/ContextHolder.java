/*
 * Passes through AppContext's context so library code can reach it without holding one itself;
 * nothing is stored here.
 */
package com.veltevio.basic_lib.util;

import android.content.Context;

import com.xxlib.utils.AppContext;

/**
 * The application context for the library's utilities.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
