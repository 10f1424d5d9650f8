package com.ll.llgame.module.exchange;

import android.content.Intent;
import android.text.TextUtils;

import com.ll.llgame.Await;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.module.voucher.VoucherTestUser;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper of the trade tests: logs a user in through the app's own login path. */
public final class ExchangeTestUser {

    private ExchangeTestUser() {
    }

    /** Logs out, then logs name/password in (salt, password, user info with the phone). */
    public static void login(String name, String password) {
        UserInfoManager.logout();
        LoginManager.loginByUnityToken(name, password, false);
        Await.until(() -> UserInfoManager.getInstance().isLogined()
                && !TextUtils.isEmpty(UserInfoManager.getInstance().getPhoneNum()));
    }

    /** The next activity started anywhere in the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row the user sees at an adapter position, after a layout pass of the list. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        return VoucherTestUser.row(list, position);
    }

    /** All texts of a view tree (a dialog's window, an overlay), joined by newlines. */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
