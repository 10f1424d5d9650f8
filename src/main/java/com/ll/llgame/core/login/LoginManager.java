/*
 * Gates actions behind login and hands out the result. login answers 0 at once when
 * UserInfoManager reports a login. Otherwise it keeps the callback and opens LoginActivity;
 * onLoginResultEvent later answers it with 0 on a successful LoginResultEvent, or onLoginCancel
 * answers RESULT_FAILED. Phone binding follows the same keep, open, answer and clear pattern with
 * its own listener. A successful login also notifies every registered LoginStateListener.
 */
package com.ll.llgame.core.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.view.activity.BindPhoneActivity;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login entry: opens the login page when not logged in and calls back when done; tells listeners of login state changes.
 * The account requests are made by module.account.manager.LoginManager, which posts a LoginResultEvent on success.
 */
public class LoginManager {

    /**
     * Login state: logged in
     */
    public static final int LOGIN_STATE_LOGIN = 1;

    /**
     * Login state: logged out
     */
    public static final int LOGIN_STATE_LOGOUT = 2;

    /**
     * The login or bind was not done
     */
    public static final int RESULT_FAILED = -1;

    private static LoginManager instance;

    /**
     * Copy-on-write: notifyLoginStateChanged iterates a snapshot, so a listener can add or remove
     * listeners during its callback without an exception.
     */
    private final List<LoginStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holds at most one callback: a second login while the page is open replaces the first, and
     * the first is then never answered.
     */
    private LoginCallback pendingCallback;

    private PhoneBindListener pendingBindListener;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
            // Registration happens once, together with creation; until something calls
            // getInstance, login events posted on the bus are not seen here.
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /**
     * Calls back 0 at once when logged in; else opens the login page and calls back 0 on login, RESULT_FAILED on cancel
     */
    public void login(Context context, LoginCallback callback) {
        // The logged-in shortcut calls back synchronously and does not notify the state listeners.
        if (UserInfoManager.getInstance().isLogined()) {
            if (callback != null) {
                callback.onLoginResult(0);
            }
            return;
        }
        pendingCallback = callback;
        startLoginPage(context);
    }

    public void startLogin(Context context, LoginCallback callback) {
        login(context, callback);
    }

    /**
     * The one place that opens the login page. Closing it without a login fails through onLoginCancel.
     */
    private void startLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The login page closed without a login
     */
    public void onLoginCancel() {
        // The field is cleared before calling back. A callback that starts a new login can then
        // set a fresh pending callback, and a second cancel finds nothing to answer.
        LoginCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onLoginResult(RESULT_FAILED);
        }
    }

    /**
     * Delivered on the main thread, so callbacks and listeners may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResultEvent(AccountEvents.LoginResultEvent event) {
        // A failed attempt leaves the login page open for another try, so only success ends it.
        if (event == null || !event.isSuccess()) {
            return;
        }
        LoginCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onLoginResult(0);
        }
        // Listeners hear of the login even when no callback was pending.
        notifyLoginStateChanged(LOGIN_STATE_LOGIN);
    }

    /**
     * The one place that opens the bind phone page. Its close calls back through onBindPhoneResult: 0 when bound, RESULT_FAILED on cancel.
     */
    public void startBindPhone(Activity activity, PhoneBindListener listener) {
        pendingBindListener = listener;
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
    }

    /**
     * The bind phone page closed
     */
    public void onBindPhoneResult(int result) {
        PhoneBindListener listener = pendingBindListener;
        pendingBindListener = null;
        if (listener != null) {
            listener.onBindResult(result);
        }
    }

    public void bindPhone(Activity activity, PhoneBindListener listener) {
        startBindPhone(activity, listener);
    }

    public void addLoginStateListener(LoginStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLoginStateListener(LoginStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyLoginStateChanged(int state) {
        for (LoginStateListener listener : listeners) {
            listener.onLoginStateChanged(state);
        }
    }
}
