/*
 * Sets up process-wide services when the app starts, before any activity is created. The order
 * matters: AppContext goes first because code such as PageRouter falls back to
 * AppContext.getContext. The activity stack tracker is registered before any activity exists, so
 * ActivityStackManager can report the top activity that the routers launch from.
 */
package com.ll.llgame;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.receiver.NetworkChangeReceiver;
import com.veltevio.SubscriberIndex;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.basic_lib.floatview.TextFloatView;
import com.veltevio.basic_lib.floatview.ViewFactoryRegistry;
import com.xxlib.utils.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.config.AppConfig;
import app.config.ServerUrls;

public class LLApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        try {
            // The SubscriberIndex goes into the default bus, so later EventBus.getDefault users,
            // such as LoginManager's registration, get it. installDefaultEventBus throws when a
            // default bus already exists, and in that case the index is not applied.
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // installed already: the default bus is set once per process
        }
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        ServerUrls.switchEnvironment(false);
        try {
            // versionName is read from this app's own package info; if the lookup fails,
            // sdkVersion becomes an empty string rather than null.
            AppConfig.sdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppConfig.sdkVersion = "";
        }
        LocalFloatViewManager.getInstance().register(this, false);
        ViewFactoryRegistry.getInstance().register(new TextFloatView.Factory(this));
        // One receiver instance is both an EventBus subscriber and a connectivity broadcast
        // receiver, so both kinds of notice reach the same object.
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        EventBus.getDefault().register(networkChangeReceiver);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
