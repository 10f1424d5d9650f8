/*
 * Runs AuthActivity against the stub server for a live and an expired session, waiting with Await
 * for the asynchronous replies; tearDown logs out so no session leaks into the next test.
 */
package com.ll.llgame.module.account.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.game.proto.UserAccount;
import com.ll.llgame.Await;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.manager.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login check (LoginManager.checkAuthentication: the session refresh request of
 * UserAccountApi, whose reply carries the user info) as AuthActivity runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @After
    public void tearDown() {
        UserInfoManager.logout();
    }

    @Test
    public void liveSessionFetchesUserInfoAndPassesTheCheck() throws Exception {
        // Starts logged out so the nickname wait below can pass only once this login's user info
        // has arrived.
        UserInfoManager.logout();
        // Token login (salt) then password login, then the user info request.
        LoginManager.loginByUnityToken("player01", "123456", false);
        Await.until(() -> "星海旅人".equals(UserInfoManager.getUserInfo().getNickName()));
        assertEquals(3, UserInfoManager.getUserInfo().getVipLevel());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // AuthActivity finishes itself after the check replies; the result code and user name are
        // read only after that.
        Await.until(auth::isFinishing);

        // Other apps start the check, so it is exported.
        assertTrue(auth.getPackageManager().getActivityInfo(auth.getComponentName(), 0).exported);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The user name saved by the token login is still there after the check passes.
        assertEquals("player01", UserInfoManager.getUserName());
    }

    @Test
    public void expiredSessionLogsOutAndOpensTheLoginPage() {
        // A saved login whose token the stub treats as expired; no network login is made first.
        UserInfoManager.saveLoginInfo(UserAccount.UnityLoginRes.newBuilder().setUin(10001)
                .setToken("expired-token").build(), "player01");

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Await.until(auth::isFinishing);

        // An expired session shows this toast, clears the login and starts LoginActivity from
        // AuthActivity.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.getInstance().isLogined());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }
}
