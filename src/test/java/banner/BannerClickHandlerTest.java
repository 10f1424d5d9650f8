/*
 * Drives BannerClickHandler.handleBannerClick with banners from banner() and checks, through
 * Robolectric's record of started activities, which page each data type opens. One test goes
 * through the login gate by filling in the real LoginActivity. Another waits for the stub server's
 * reply to an update check. Both use Await because their results arrive later on the main looper.
 */
package banner;

import static com.ll.llgame.TestHelper.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.game.proto.BannerProto;
import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.voucher.view.activity.GameVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Banner routing by data type, the login gate of flagged banners, and the update check of unknown types. */
@RunWith(RobolectricTestRunner.class)
public class BannerClickHandlerTest {

    @Test
    public void routesByDataType() {
        Activity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        // Clears the activities the main page may have started during setup, so
        // getNextStartedActivity returns only what the banner starts.
        shadowOf(activity).clearNextStartedActivities();

        // Type 1 opens a game detail page, and its param "1002" becomes the long id extra.
        BannerClickHandler.handleBannerClick(activity, banner(1, "1002", 0));
        assertEquals(1002L, shadowOf(activity).getNextStartedActivity()
                .getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, -1));

        BannerClickHandler.handleBannerClick(activity, banner(14, "", 0));
        assertEquals(GameVoucherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Type 7 starts nothing; since each getNextStartedActivity call removes the intent it
        // returns, null here also shows that the earlier two were the only starts.
        BannerClickHandler.handleBannerClick(activity, banner(7, "", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A banner flagged for login opens the login page first and, once logged in, its target. */
    @Test
    public void flaggedBannerAsksLoginThenOpensTarget() {
        // Starts logged out so the flag-1 banner meets the login gate; the login state is global,
        // hence the logout again at the end.
        UserInfoManager.logout();
        Activity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();

        BannerClickHandler.handleBannerClick(activity, banner(1, "1005", 1));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the login page has been started; the detail page waits until the login succeeds.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Builds the login page from the intent the app started, so it carries whatever the gate
        // put in it, then logs in through the page's own fields and button.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.login_account)).setText("player02");
        ((EditText) page.findViewById(R.id.login_password)).setText("abc12345");
        page.findViewById(R.id.login_password_btn).performClick();

        Intent[] next = new Intent[1];
        // The login reply comes through the main looper, so Await idles it until the detail intent
        // appears; the one-element array lets the lambda keep that intent.
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(1005L, next[0].getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, -1));
        UserInfoManager.logout();
    }

    /** A type this version cannot route checks for an update; the server's newer version opens the update dialog. */
    @Test
    public void unknownTypeChecksUpdateAndOffersNewVersion() {
        Activity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();

        // Type 99 is one that no route handles.
        BannerClickHandler.handleBannerClick(activity, banner(99, "", 0));

        // Waits for a showing dialog whose text names the newer version the stub server reports;
        // find also searches hidden views.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 3.2.0") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), "立即升级") != null);
    }

    /**
     * Builds a banner with a fixed title and an action with the given data type, param and flag;
     * flag 1 is the value the login test uses.
     */
    private static BannerProto.BannerInfo banner(int dataType, String param, int flag) {
        return BannerProto.BannerInfo.newBuilder().setTitle("banner")
                .setData(BannerProto.ActionInfo.newBuilder().setDataType(dataType).setParam(param).setFlag(flag)).build();
    }
}
