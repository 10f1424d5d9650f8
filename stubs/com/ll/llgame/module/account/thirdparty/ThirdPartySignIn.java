// A stand-in for the third-party sign-in SDKs (QQ, WeChat): no SDK is served here, so every
// sign-in answers "not available" and hands the login page no user name or access token.
package com.ll.llgame.module.account.thirdparty;

import android.app.Activity;

/**
 * Third-party sign-in stand-in. A working SDK would call {@link SignInCallback#onSignIn} with the
 * platform's user name and access token, which the login page passes on to
 * LoginManager.loginByThirdParty; this one always calls {@link SignInCallback#onSignInFailed}.
 */
public final class ThirdPartySignIn {

    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WECHAT = "wechat";

    public interface SignInCallback {
        void onSignIn(String userName, String accessToken);

        void onSignInFailed(String message);
    }

    private ThirdPartySignIn() {
    }

    public static void signIn(Activity activity, String type, SignInCallback callback) {
        callback.onSignInFailed(TYPE_QQ.equals(type) ? "QQ登录暂不可用" : "微信登录暂不可用");
    }
}
