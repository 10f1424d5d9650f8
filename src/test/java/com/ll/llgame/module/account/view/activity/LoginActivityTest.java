/*
 * Opens LoginActivity through core LoginManager.login from a plain caller and types into its
 * fields the way a user does. The fields results and states collect the login callback results and
 * the listener notifications. setUp logs out and registers the listener, and tearDown removes it
 * and logs out again, so login state does not carry between tests. Await is used because the
 * stub's replies arrive asynchronously.
 */
package com.ll.llgame.module.account.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.login.LoginStateListener;
import com.ll.llgame.core.manager.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The login page behind core LoginManager.login(ctx, cb), driven as a user does against the stub
 * server: password login (wrong, then right), phone + SMS code login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Callback results of the login started by openLoginPage in the current test.
     */
    private final List<Integer> results = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    /**
     * Kept in a field so tearDown removes the same instance that setUp added.
     */
    private final LoginStateListener listener = states::add;

    @Before
    public void setUp() {
        UserInfoManager.logout();
        LoginManager.getInstance().addLoginStateListener(listener);
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().removeLoginStateListener(listener);
        UserInfoManager.logout();
    }

    /** Opens the login page the way LoginManager.login does and returns it. */
    private LoginActivity openLoginPage() {
        // Robolectric records a started activity rather than creating it, so the intent is taken
        // from the caller and built into a LoginActivity by hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().login(caller, results::add);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Sets the text directly; it throws ClassCastException if the view with that id is not an
     * EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginRefusedWithWrongPasswordThenSucceedsAndReachesCallbackAndListeners() {
        LoginActivity page = openLoginPage();

        type(page, R.id.login_account, "player03");
        type(page, R.id.login_password, "wrong-password");
        page.findViewById(R.id.login_password_btn).performClick();
        // The checks below wait for the toast because it appears only after the stub's reply has
        // been handled.
        Await.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 1026 clears the cached salt; the page stays open for another try and nobody is told.
        assertEquals("", com.ll.llgame.module.account.manager.LoginManager.getSalt("player03"));
        assertFalse(page.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLogined());
        assertEquals(List.of(), results);
        assertEquals(List.of(), states);

        type(page, R.id.login_password, "qwerty88");
        page.findViewById(R.id.login_password_btn).performClick();
        // Waits on the callback list; the assertions that follow expect the listener, the user
        // info and the finishing page to be set by then.
        Await.until(() -> !results.isEmpty());

        assertEquals(List.of(0), results);
        assertEquals(List.of(LoginManager.LOGIN_STATE_LOGIN), states);
        assertTrue(UserInfoManager.getInstance().isLogined());
        assertEquals("休闲玩家", UserInfoManager.getUserInfo().getNickName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void phoneLoginSendsCodeAndLogsInWithTheCode() {
        LoginActivity page = openLoginPage();
        // Switches the page to its phone form before the phone fields are used.
        page.findViewById(R.id.login_tab_phone).performClick();

        type(page, R.id.login_phone, "13800000002");
        page.findViewById(R.id.login_send_code).performClick();
        // The send button is disabled as soon as it is clicked, before the stub confirms that the
        // code was sent.
        assertFalse(page.findViewById(R.id.login_send_code).isEnabled());
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // 111111 does not match this phone's code; 000002, the phone's last six digits, is
        // accepted below.
        type(page, R.id.login_code, "111111");
        page.findViewById(R.id.login_phone_btn).performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), results);

        type(page, R.id.login_code, "000002");
        page.findViewById(R.id.login_phone_btn).performClick();
        Await.until(() -> !results.isEmpty());

        assertEquals(List.of(0), results);
        assertEquals(List.of(LoginManager.LOGIN_STATE_LOGIN), states);
        assertEquals("江湖少侠", UserInfoManager.getUserInfo().getNickName());
        assertTrue(page.isFinishing());
    }

    /** A new phone user sets a login password on the page opened after login, then logs in with it. */
    @Test
    public void newPhoneUserSetsALoginPasswordAndLogsInWithIt() {
        LoginActivity page = openLoginPage();
        page.findViewById(R.id.login_tab_phone).performClick();
        // A fresh eleven-digit number on each run, so this phone logs in as a new user; the
        // accepted code is its last six digits, substring(5).
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        type(page, R.id.login_phone, phone);
        page.findViewById(R.id.login_send_code).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.login_code, phone.substring(5));
        page.findViewById(R.id.login_phone_btn).performClick();
        // The set-password page is started on the application, not on the caller, so the wait only
        // peeks at the application's queue and leaves the intent for the next step.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        SetLoginPasswordActivity set = Robolectric.buildActivity(SetLoginPasswordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        type(set, R.id.login_set_password_input, "newpass66");
        set.findViewById(R.id.login_set_password_done).performClick();
        Await.until(set::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The callback from openLoginPage has been answered with 0 by the time the password page
        // finishes.
        assertEquals(List.of(0), results);

        UserInfoManager.logout();
        // Logs in again through the account-module LoginManager, using the phone number as the
        // account name and the new password.
        com.ll.llgame.module.account.manager.LoginManager.loginByUnityToken(phone, "newpass66", false);
        // Logged in, and the user info of that login has arrived.
        Await.until(() -> phone.equals(UserInfoManager.getInstance().getPhoneNum()));
    }
}
