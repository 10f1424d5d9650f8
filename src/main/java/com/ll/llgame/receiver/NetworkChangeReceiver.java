package com.ll.llgame.receiver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

import com.veltevio.basic_lib.util.NetworkUtils;

/** Keeps whether the network was last seen available, updated on each network change. */
public class NetworkChangeReceiver {

    private boolean networkAvailable = NetworkUtils.isNetworkAvailable();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(AccountEvents.NetworkChangeEvent event) {
        networkAvailable = NetworkUtils.isNetworkAvailable();
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
