/*
 * Checks that the new-user gift guide on the main screen makes a logged-out user log in before the
 * claim is sent, and that a second claim is refused. The guide is found as a direct child of the
 * activity's content view and driven by its receive button. The login screen is built from the
 * intent the tap started, and the result is read from toasts. The test waits on a toast after
 * login because the claim goes to the server.
 */
package com.ll.llgame.module.main.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.main.item.NewUserGiftData;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.xxlib.utils.preference.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The new-user gift: a logged-out tap asks for login first, then claims; a second claim is refused as taken. */
@RunWith(RobolectricTestRunner.class)
public class NewUserVoucherViewTest {

    @Test
    public void claimLogsInFirstThenClaimsAndSecondClaimIsRefused() {
        UserInfoManager.logout();
        // The preference is written before the activity is built, so the activity reads it during
        // setup.
        PreferenceUtils.putBoolean("KEY_OF_SHOW_EXCHANGE_GUIDE", false);
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        // The guide is added asynchronously, so the test polls for it before taking the reference.
        Await.until(() -> findGuide(activity) != null);
        NewUserVoucherView guide = findGuide(activity);
        shadowOf(activity).clearNextStartedActivities();
        // Toasts are reset so that any earlier toast cannot satisfy the checks below.
        ShadowToast.reset();

        guide.findViewById(R.id.receive_button).performClick();
        Intent loginIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // A logged-out tap must open login without sending a claim, so no toast may appear yet.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("player03");
        ((EditText) login.findViewById(R.id.login_password)).setText("qwerty88");
        login.findViewById(R.id.login_password_btn).performClick();

        List<String> answers = List.of(activity.getString(R.string.discover_voucher_received),
                activity.getString(R.string.discover_voucher_has_received));
        // Either answer is accepted, because the account may already have claimed the gift in an
        // earlier run; only a toast outside these two fails.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null && answers.contains(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfoManager.getUserInfo().isLogined());
        // After the claim, the guide must be gone from the content view.
        assertEquals(null, findGuide(activity));

        // Logged in: the tap claims at once, and the server answers that it is taken.
        ShadowToast.reset();
        // A fresh view is built by hand for the second claim, since the first guide has been
        // removed.
        NewUserVoucherView again = new NewUserVoucherView(activity, null);
        NewUserGiftData gift = new NewUserGiftData();
        gift.setTitle("新人专享礼包");
        again.setData(gift);
        again.findViewById(R.id.receive_button).performClick();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.discover_voucher_has_received), ShadowToast.getTextOfLatestToast());
        // Logs out again so later tests do not start logged in.
        UserInfoManager.logout();
    }

    /**
     * Only direct children of android.R.id.content are searched, so a guide nested deeper is not
     * found; returns null when there is none.
     */
    private static NewUserVoucherView findGuide(LLMainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NewUserVoucherView) {
                return (NewUserVoucherView) content.getChildAt(i);
            }
        }
        return null;
    }
}
