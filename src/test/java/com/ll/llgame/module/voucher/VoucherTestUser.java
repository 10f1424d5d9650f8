package com.ll.llgame.module.voucher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.request.RequestResult;
import com.ll.llgame.Await;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.module.account.request.UserAccountApi;
import com.net.proto.http.ResponseCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helper of the voucher tests. The stub server remembers claims for the whole run, so claims are
 * made by a user registered by the test itself (VIP level 0, nothing claimed yet).
 */
public final class VoucherTestUser {

    private static int count;

    private VoucherTestUser() {
    }

    /** Registers a new account through the app's account API and logs it in the app's way. */
    public static void loginNewUser() {
        UserInfoManager.logout();
        String account = "voucher" + System.nanoTime() + (count++);
        boolean[] registered = new boolean[1];
        UserAccountApi.instance.registerAccount(account, "pw123456", "", "", "", new ResponseCallback() {
            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onSuccess(RequestResult result) {
                registered[0] = true;
            }

            @Override
            public void onFailure(RequestResult result) {
                throw new AssertionError("register failed: " + result.code);
            }
        });
        Await.until(() -> registered[0]);
        UserInfoManager.logout();
        LoginManager.loginByUnityToken(account, "pw123456", false);
        Await.until(() -> UserInfoManager.getInstance().isLogined());
    }

    /** A plain resumed page on top, so that the app's routes start from this test's activity. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the activity of the next intent the app started (null when there was none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row the user sees at an adapter position, after a layout pass of the list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A layout pass of a list, so that its rows are bound as the user would see them. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** The latest dialog once one is showing. */
    public static Dialog awaitDialog() {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** All texts of a view tree, joined by newlines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
