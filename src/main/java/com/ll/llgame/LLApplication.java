package com.ll.llgame;

import android.app.Application;

import app.config.ServerUrls;

public class LLApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServerUrls.switchEnvironment(false);
    }
}
