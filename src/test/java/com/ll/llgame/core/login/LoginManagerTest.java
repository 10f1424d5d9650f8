/*
 * Drives core LoginManager with a plain activity and records each callback result and listener
 * state in lists, so the assertions also check order and count. Each test logs out first because
 * login state lives in singletons that are shared across tests.
 */
package com.ll.llgame.core.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Login state: login(ctx, cb) opens the login page; a successful login answers the callback with
 * 0 and tells the listeners 1, a logout tells them 2, until they are removed; a cancelled login
 * answers the callback with RESULT_FAILED.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void loginAnswersCallbackAndListenersHearLoginAndLogout() {
        UserInfoManager.logout();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        LoginStateListener listener = states::add;
        LoginManager.getInstance().addLoginStateListener(listener);

        LoginManager.getInstance().login(activity, results::add);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the page does not answer the callback; it waits for a login result.
        assertEquals(List.of(), results);

        AccountEvents.LoginResultEvent event = new AccountEvents.LoginResultEvent();
        event.setSuccess(true);
        // Posting a successful LoginResultEvent on the default EventBus takes the place of the
        // login page reporting success; it answers the callback with 0 and notifies the listener
        // of LOGIN.
        EventBus.getDefault().post(event);
        UserInfoManager.logout();
        // After removal, the second logout must not reach the listener, so states holds exactly
        // LOGIN then LOGOUT.
        LoginManager.getInstance().removeLoginStateListener(listener);
        UserInfoManager.logout();

        assertEquals(List.of(0), results);
        assertEquals(List.of(LoginManager.LOGIN_STATE_LOGIN, LoginManager.LOGIN_STATE_LOGOUT), states);
    }

    @Test
    public void cancelledLoginReportsFailure() {
        UserInfoManager.logout();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> results = new ArrayList<>();

        LoginManager.getInstance().login(activity, results::add);
        // Cancelling answers the pending callback once, with RESULT_FAILED.
        PageRouter.onLoginCancel(true);

        assertEquals(List.of(LoginManager.RESULT_FAILED), results);
    }
}
