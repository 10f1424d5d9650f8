/*
 * Checks NetworkUtils.isNetworkAvailable against Robolectric's shadow ConnectivityManager. The
 * active network is changed between calls: first the default connected network, then a
 * disconnected wifi network, then none at all.
 */
package com.veltevio.basic_lib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void availableOnlyWithAConnectedActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected, so this holds without any setup.
        assertTrue(NetworkUtils.isNetworkAvailable());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // An active network that exists but is disconnected still counts as unavailable.
        assertFalse(NetworkUtils.isNetworkAvailable());

        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network at all, the answer is false.
        assertFalse(NetworkUtils.isNetworkAvailable());
    }
}
