/*
 * Turns each connectivity broadcast into an event on the default EventBus, and caches whether the
 * network is available when that event is handled on the main thread. The cache starts from a
 * check made at construction. isNetworkAvailable returns the cached value without checking again,
 * so it changes only when the subscriber receives an event.
 */
package com.ll.llgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

import com.veltevio.basic_lib.util.NetworkUtils;

/**
 * Receives the system's connectivity change and posts it as a NetworkChangeEvent; keeps whether the
 * network was last seen available, updated on each network change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private boolean networkAvailable = NetworkUtils.isNetworkAvailable();

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new AccountEvents.NetworkChangeEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(AccountEvents.NetworkChangeEvent event) {
        networkAvailable = NetworkUtils.isNetworkAvailable();
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
