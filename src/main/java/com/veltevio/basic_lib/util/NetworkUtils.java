/*
 * Reports whether the device has a connected active network, using the connectivity service from
 * ContextHolder's context and its active network info.
 */
package com.veltevio.basic_lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connMgr = (ConnectivityManager) ContextHolder
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        // A null result, which means there is no active network, counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
