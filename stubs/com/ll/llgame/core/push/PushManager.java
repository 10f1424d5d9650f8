// A stand-in for the push service: it keeps state only (the last login state it was told and the
// last login-page request) and connects to nothing; the login page is opened through the app's
// one login entry.
package com.ll.llgame.core.push;

import android.content.Context;

import com.ll.llgame.core.login.LoginManager;

/**
 * Push stand-in. {@link #onLoginStateChanged(int)} records the login state the push service would
 * be told; {@link #startLoginActivity(Context, int, boolean)} records the request (type and
 * origin) and opens the login page with {@code LoginManager.startLogin}.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private int loginState;
    private int loginPageType;
    private boolean loginPageFromLoginPage;
    private boolean loginPageRequested;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onLoginStateChanged(int state) {
        loginState = state;
    }

    public static void startLoginActivity(Context context, int type, boolean fromLoginPage) {
        INSTANCE.loginPageType = type;
        INSTANCE.loginPageFromLoginPage = fromLoginPage;
        INSTANCE.loginPageRequested = true;
        LoginManager.getInstance().startLogin(context, null);
    }

    public int getLoginState() {
        return loginState;
    }

    public boolean isLoginPageRequested() {
        return loginPageRequested;
    }

    public int getLoginPageType() {
        return loginPageType;
    }

    public boolean isLoginPageFromLoginPage() {
        return loginPageFromLoginPage;
    }
}
