/*
 * Single-method login outcome; LoginManager passes 0 or RESULT_FAILED.
 */
package com.ll.llgame.core.login;

/**
 * 登录结果回调，result 为 0 表示登录成功
 */
public interface LoginCallback {
    void onLoginResult(int result);
}
