/*
 * Callback for login state changes; the int carries the numbered state.
 */
package com.ll.llgame.core.login;

/**
 * 登录状态变化监听：1 登录，2 退出登录
 */
public interface LoginStateListener {
    void onLoginStateChanged(int state);
}
