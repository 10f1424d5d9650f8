/*
 * Bridges EventBus login results to the LoginActivity that created it, passing only the success
 * flag.
 */
package com.ll.llgame.module.account.view.activity;

import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页订阅登录结果：成功关闭登录页，失败让登录页可以重试
 */
public class LoginResultSubscriber {

    private final LoginActivity loginActivity;

    public LoginResultSubscriber(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * MAIN mode delivers on the main thread, so onLoginResult may touch the dialog and finish the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResultEvent(AccountEvents.LoginResultEvent event) {
        loginActivity.onLoginResult(event.isSuccess());
    }
}
