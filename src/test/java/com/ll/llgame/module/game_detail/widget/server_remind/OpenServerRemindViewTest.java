/*
 * Drives game 1001's detail page under Robolectric with the user logged out, opens the 开服提醒 view
 * from the detail widgets and checks its related games, the login prompt, the subscription after
 * login and the jump to a related game. The steps depend on their order. Logging out first makes
 * the first subscribe tap take the login path. The remind view must stay attached until the last
 * item click removes it.
 */
package com.ll.llgame.module.game_detail.widget.server_remind;

import static com.ll.llgame.TestHelper.find;
import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import module.game_detail.GameDetailActivity;

/**
 * 开服提醒 of the game detail page: the remind view lists games next to this one (GameRelatedPresenter)
 * and subscribes the logged-in user to the next server opening; logged out, it asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenServerRemindViewTest {

    @Test
    public void remindListsRelatedGamesAndSubscribesOnlyWhenLoggedIn() {
        UserInfoManager.logout();
        // PageRouter starts the detail activity from the helper's host, and startNext takes that
        // started activity. Waiting on the tab indicator holds the checks until the detail data
        // has arrived.
        PageRouter.openGameDetail(TestHelper.host(), "", "", 1001, -1);
        GameDetailActivity page = TestHelper.startNext(GameDetailActivity.class);
        Await.until(() -> !((TabIndicator) page.findViewById(R.id.detail_tab_indicator)).getTabInfos().isEmpty());
        View widgets = page.findViewById(R.id.layout_detail_content);
        assertTrue(texts(widgets), texts(widgets).contains("天狼星"));

        find(widgets, "开服提醒 >").performClick();
        ViewGroup root = page.findViewById(R.id.layout_root);
        // The remind view is expected to be the last child the click added to the root layout, so
        // nothing else may be appended after it.
        OpenServerRemindView remind = (OpenServerRemindView) root.getChildAt(root.getChildCount() - 1);
        Await.until(() -> firstItem(remind) != null);
        // Counting the first item's siblings counts every item in its container: four related
        // games, and 星辰远征 is not among them.
        assertEquals(4, ((ViewGroup) firstItem(remind).getParent()).getChildCount());
        assertFalse(texts(remind).contains("星辰远征"));

        // Logged out, the subscription is refused with the server's login code: the login dialog.
        find(remind, "开服前提醒我").performClick();
        Dialog dialog = TestHelper.awaitDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(page.getString(R.string.ui_dialog_login_content)));
        dialog.dismiss();

        TestHelper.loginNewUser();
        find(remind, "开服前提醒我").performClick();
        // The button text changes only after the subscription answer arrives, so the test waits
        // for it before checking that a second tap is disabled.
        Await.until(() -> find(remind, "已设置开服提醒") != null);
        assertFalse(find(remind, "已设置开服提醒").isEnabled());

        // A related game opens its own detail page and closes the remind view.
        shadowOf(page).clearNextStartedActivities();
        ServerRemindItemView first = firstItem(remind);
        first.performClick();
        Intent intent = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        // With a default of 1001, a missing id extra also fails this check, since the id must
        // differ from the current game.
        assertNotEquals(1001, intent.getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, 1001));
        assertTrue(texts(first).contains(intent.getStringExtra(BaseGameDetailActivity.INTENT_KEY_APP_NAME)));
        assertNull(remind.getParent());
    }

    /**
     * Depth-first search in child order that returns the first ServerRemindItemView, or null when
     * none is attached yet, so Await can poll it while the items load.
     */
    private static ServerRemindItemView firstItem(View view) {
        if (view instanceof ServerRemindItemView) {
            return (ServerRemindItemView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view, which
        // then falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ServerRemindItemView found = firstItem(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
