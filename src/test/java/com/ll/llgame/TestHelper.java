/*
 * Shared steps for the tests, built on the app's own managers and on Robolectric. The login
 * helpers call the account API and LoginManager, then wait with Await until UserInfoManager
 * reports the result. The started-activity helpers read the application-wide record. The list
 * helpers force a measure and layout pass so RecyclerView binds its rows, and the text helpers
 * walk view trees. Every waiting helper fails after Await's 10 s limit rather than hanging.
 */
package com.ll.llgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.request.RequestResult;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.module.account.request.UserAccountApi;
import com.net.proto.http.ResponseCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the tests: users logged in the app's way, the pages the app starts, what a screen shows. */
public final class TestHelper {

    /**
     * Appended to the account name so two calls in the same nanosecond still get different names.
     */
    private static int count;

    private TestHelper() {
    }

    /**
     * Registers a new account through the app's account API and logs it in the app's way. The stub
     * server remembers claims for the whole run, so claims are made by such a user (VIP level 0).
     */
    public static void loginNewUser() {
        UserInfoManager.logout();
        String account = "voucher" + System.nanoTime() + (count++);
        // A one-element array because the callback may only write through effectively final
        // locals.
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
                // A failed registration raises AssertionError from inside the callback.
                throw new AssertionError("register failed: " + result.code);
            }
        });
        Await.until(() -> registered[0]);
        // Logging out right before the login means isLogined below can only become true through
        // loginByUnityToken.
        UserInfoManager.logout();
        LoginManager.loginByUnityToken(account, "pw123456", false);
        Await.until(() -> UserInfoManager.getInstance().isLogined());
    }

    /** Logs out, then logs name/password in (salt, password, user info with the phone). */
    public static void login(String name, String password) {
        UserInfoManager.logout();
        LoginManager.loginByUnityToken(name, password, false);
        // Waits for the phone number too, not just the login flag, because the user info comes as
        // a later step of the login.
        Await.until(() -> UserInfoManager.getInstance().isLogined()
                && !TextUtils.isEmpty(UserInfoManager.getInstance().getPhoneNum()));
    }

    /** A plain resumed page on top, so that the app's routes start from this test's activity. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next activity started anywhere in the app, or null. */
    public static Intent nextStarted() {
        // Reads the application's record, so starts from any activity or context are seen; each
        // call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Starts the activity of the next intent the app started, which must be of type. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        // A null intent or one for another class fails, with the intent in the message.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row the user sees at an adapter position, after a layout pass of the list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition gives null for a position that was not bound in this
        // pass, which fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A layout pass of a list, so that its rows are bound as the user would see them. */
    public static RecyclerView layout(RecyclerView list) {
        // 40000 px tall, so rows of 200 px bind up to 200 of them in one pass.
        return layout(list, 40000);
    }

    /** A layout pass of a list height pixels tall (1080 wide): the rows that fit are bound. */
    public static RecyclerView layout(RecyclerView list, int height) {
        // EXACTLY specs force this size whatever the list's layout params say; layout then places
        // the list at the origin.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** Lays the list out (height pixels tall) until a row shows text; returns that row. */
    public static View rowShowing(RecyclerView list, int height, String text) {
        View[] row = new View[1];
        // Each poll lays the list out again, so rows whose data arrived since the last pass are
        // bound and checked.
        Await.until(() -> {
            layout(list, height);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matches one whole text exactly, not a substring.
                if (shownTexts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The latest dialog once one is showing. */
    public static Dialog awaitDialog() {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts the user sees in a view tree, each followed by a newline. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        for (String text : shownTexts(view)) {
            out.append(text).append('\n');
        }
        return out.toString();
    }

    /** The texts the user sees in a view tree (hidden views and what they hold left out), in order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are kept, unlike in StartApp.printTexts, so the list holds one entry per
        // visible TextView in tree order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first text view of a view tree whose text is text (hidden ones included), or null. */
    public static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text still matches;
        // visibility is not checked here.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // Climbs to the first ancestor with a click listener; if none has one, the click lands on
        // the topmost view reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
