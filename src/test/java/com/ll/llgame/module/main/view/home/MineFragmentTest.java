/*
 * Drives the 我的 tab of LLMainActivity under Robolectric for logged-out and logged-in users.
 * openMineTab builds the activity and taps the tab, mineList waits until the tab's list holds more
 * than two rows, and redDot reads an entrance's dot after laying the list out. The tests log users
 * in through TestHelper or LoginManager, then check how the page reloads, which entrances open
 * which activities, and how unread messages and comments move the red dots. They also check that
 * the header holder joins EventBus and leaves it with the page. tearDown logs out so that no
 * session carries into the next test.
 */
package com.ll.llgame.module.main.view.home;

import static com.ll.llgame.TestHelper.layout;
import static com.ll.llgame.TestHelper.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.message.view.activity.MessageCenterActivity;
import com.ll.llgame.module.message.view.activity.MyCommentActivity;
import com.ll.llgame.module.my_game.view.MyGameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The 我的 tab of LLMainActivity: its rows for a logged-out and a logged-in user, entrance taps,
 * the header's scroll events and its release with the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        UserInfoManager.logout();
    }

    private static LLMainActivity openMineTab() {
        LLMainActivity main = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        return main;
    }

    private static RecyclerView mineList(LLMainActivity main) {
        // A one-element array carries the found list out of the lambda.
        RecyclerView[] found = new RecyclerView[1];
        Await.until(() -> {
            // The view is looked up on every poll because the list may not exist until the tab's
            // fragment has created its view.
            found[0] = main.findViewById(R.id.mine_list);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 2;
        });
        return found[0];
    }

    /** The red dot of an entrance of the mine list's header (the icon frame's second child). */
    private static int redDot(RecyclerView list, int entrance) {
        // layout returns the list laid out 6000 pixels tall, so the header entrances are bound and
        // can be found by id.
        ViewGroup entranceView = layout(list, 6000).findViewById(entrance);
        // Child 0 of the entrance is its icon frame, and that frame's child 1 is the dot, so a
        // change in the entrance layout breaks this lookup.
        return ((ViewGroup) entranceView.getChildAt(0)).getChildAt(1).getVisibility();
    }

    @Test
    public void unreadMessagesShowTheDotsAndLikeTipsAndReadCommentsDropTheCommentDot() {
        // The test relies on player02 having unread comments and likes, so both dots appear once
        // the page has loaded.
        TestHelper.login("player02", "abc12345");
        LLMainActivity main = openMineTab();
        Await.until(() -> redDot(mineList(main), R.id.mine_tab_entrance_comment) == View.VISIBLE);
        assertEquals(View.VISIBLE, redDot(mineList(main), R.id.mine_tab_entrance_msg));
        // Tapping 我的消息 hides its dot only; the 互动 tab's tips still tell of player02's unread likes.
        layout(mineList(main), 6000).findViewById(R.id.mine_tab_entrance_msg).performClick();
        assertEquals(View.GONE, redDot(mineList(main), R.id.mine_tab_entrance_msg));
        assertEquals(View.VISIBLE, redDot(mineList(main), R.id.mine_tab_entrance_comment));
        // Built directly, not through the tap, so the test can read the 互动 tips; the tap above
        // only hid the entrance dot.
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertTrue(shownTexts(centre.getWindow().getDecorView()).contains("你有新的点赞消息"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.red_dot).getVisibility());
        // Tapping 我的点评 drops the comment dot.
        layout(mineList(main), 6000).findViewById(R.id.mine_tab_entrance_comment).performClick();
        assertEquals(View.GONE, redDot(mineList(main), R.id.mine_tab_entrance_comment));

        // Listing the comments reads them; the mine page loaded again shows only the message dot.
        RecyclerView comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get().findViewById(R.id.list);
        // Bringing the comment row on screen loads the list, and that load marks the comments as
        // read.
        TestHelper.rowShowing(comments, 8000, "剑影江湖的轻功系统很流畅。");
        // Tapping the tab again reloads the mine page. The wait holds until the reload has brought
        // the message dot back.
        main.findViewById(R.id.main_tab_mine).performClick();
        Await.until(() -> redDot(mineList(main), R.id.mine_tab_entrance_msg) == View.VISIBLE);
        assertEquals(View.GONE, redDot(mineList(main), R.id.mine_tab_entrance_comment));
    }

    @Test
    public void loggedOutUserSeesLoginRowsAndItsLoginButtonOpensTheLoginPage() {
        UserInfoManager.logout();
        LLMainActivity main = openMineTab();
        RecyclerView list = mineList(main);

        List<String> texts = shownTexts(layout(list, 6000));
        assertTrue(texts.toString(), texts.contains("立即登录"));
        // The growth counter text must be absent for a logged-out user.
        assertFalse(texts.toString(), texts.contains("成长值 1.23万"));

        list.findViewById(R.id.mine_user_game_login).performClick();
        // No clear call comes first, so the login tap must be the next started activity recorded
        // for this activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginReloadsTheTabWithUserAndGamesAndGameRightEntranceOpensMyGames() {
        UserInfoManager.logout();
        LLMainActivity main = openMineTab();
        mineList(main);

        // Logs in while the tab is already shown, so the new content must come from the tab's
        // reaction to the login and not from a new page.
        LoginManager.loginByUnityToken("player01", "123456", false);
        // The header shows the nickname at login already; the counters come with the reloaded page.
        Await.until(() -> shownTexts(layout(mineList(main), 6000)).contains("128.50"));
        RecyclerView list = mineList(main);
        List<String> texts = shownTexts(layout(list, 6000));
        // player01's counters: growth 12399, wallet 128.50; VIP 3 and the credit entrance (88.50).
        assertTrue(texts.toString(), texts.containsAll(List.of("成长值 1.23万", "128.50", "VIP3", "88.50")));
        assertFalse(texts.toString(), texts.contains("立即登录"));
        // player01's played games (1001 星辰远征 among them) are listed.
        assertTrue(texts.toString(), texts.contains("星辰远征"));

        list.findViewById(R.id.mine_tab_entrance_game_right).performClick();
        assertEquals(MyGameActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The header, bound again by the reload, tells of one scroll once.
        ToolbarEvents events = new ToolbarEvents();
        // Registering only around the dispatch makes the count cover just the events of this one
        // scroll notification.
        EventBus.getDefault().register(events);
        // dispatchOnScrollChanged is not public API, so it is called through ReflectionHelpers to
        // fire the view tree's scroll listeners as a real scroll would.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
    }

    @Test
    public void headerLeavesTheBusWhenItsPageCloses() {
        ActivityController<LLMainActivity> page = Robolectric.buildActivity(LLMainActivity.class).setup();
        page.get().findViewById(R.id.main_tab_mine).performClick();
        RecyclerView list = layout(mineList(page.get()), 6000);
        // The header holder is found through the VIP icon inside it, because the holder itself is
        // the EventBus subscriber.
        RecyclerView.ViewHolder header = list.findContainingViewHolder(list.findViewById(R.id.mine_vip_icon));
        assertTrue(EventBus.getDefault().isRegistered(header));

        // Driving the controller through pause, stop and destroy runs the page's teardown, which
        // must take the header off the bus.
        page.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(header));
    }

    /** Counts the toolbar events that scrolls post. */
    public static class ToolbarEvents {
        /**
         * The post is synchronous on this thread, so the count can be read right after
         * unregistering.
         */
        int count;

        @Subscribe
        public void onToolbarVisibilityEvent(AccountEvents.ToolbarVisibilityEvent event) {
            count++;
        }
    }
}
