// A stand-in for the push service: it connects to nothing and is told nothing; the login page is
// opened through the app's one login entry.
package com.ll.llgame.core.push;

import android.content.Context;

import com.ll.llgame.core.login.LoginManager;

/**
 * Push stand-in. {@link #onLoginStateChanged(int)} is a no-op; {@link #startLoginActivity(Context, int, boolean)}
 * opens the login page with {@code LoginManager.startLogin}.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onLoginStateChanged(int state) {
    }

    public static void startLoginActivity(Context context, int type, boolean fromLoginPage) {
        LoginManager.getInstance().startLogin(context, null);
    }
}
