/*
 * Callback that receives one int result when a phone binding attempt ends.
 */
package com.ll.llgame.core.login;

/**
 * 绑定手机号结果回调，0 表示绑定成功
 */
public interface PhoneBindListener {
    void onBindResult(int result);
}
