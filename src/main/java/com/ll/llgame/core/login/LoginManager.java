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
 * 登录入口：未登录时打开登录页，登录完成后回调；登录状态变化时通知监听者。
 * 账号请求本身由 module.account.manager.LoginManager 完成，它在登录成功后发出 LoginResultEvent。
 */
public class LoginManager {

    /**
     * 登录状态：已登录
     */
    public static final int LOGIN_STATE_LOGIN = 1;

    /**
     * 登录状态：已退出登录
     */
    public static final int LOGIN_STATE_LOGOUT = 2;

    /**
     * 登录或绑定没有完成
     */
    public static final int RESULT_FAILED = -1;

    private static LoginManager instance;

    private final List<LoginStateListener> listeners = new CopyOnWriteArrayList<>();

    private LoginCallback pendingCallback;

    private PhoneBindListener pendingBindListener;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /**
     * 已登录时直接回调 0；否则打开登录页，登录成功回调 0，取消回调 RESULT_FAILED
     */
    public void login(Context context, LoginCallback callback) {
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
     * 打开登录页的唯一位置。登录页关闭而没有登录时经 onLoginCancel 回调失败。
     */
    private void startLoginPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 登录页关闭而没有登录
     */
    public void onLoginCancel() {
        LoginCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onLoginResult(RESULT_FAILED);
        }
    }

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
        notifyLoginStateChanged(LOGIN_STATE_LOGIN);
    }

    /**
     * 打开绑定手机号页的唯一位置。绑定页关闭时经 onBindPhoneResult 回调：绑定成功 0，取消 RESULT_FAILED。
     */
    public void startBindPhone(Activity activity, PhoneBindListener listener) {
        pendingBindListener = listener;
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
    }

    /**
     * 绑定手机号页关闭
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
