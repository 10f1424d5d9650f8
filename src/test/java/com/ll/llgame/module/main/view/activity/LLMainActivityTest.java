/*
 * Starts LLMainActivity under Robolectric and checks its three bottom tabs, the pages the pager
 * adapter hands out, and how the activity reacts to EventBus events and to a connectivity
 * broadcast. Each test builds its own activity, and events posted on the default bus reach its
 * subscribers on the test thread, so results are checked right after each post. The guide test
 * first logs out and resets a preference flag before the activity is built, because the feed
 * decides at load time whether to show the guide.
 */
package com.ll.llgame.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.view.adapter.MainPagerAdapter;
import com.ll.llgame.module.main.view.home.CategoryFragment;
import com.ll.llgame.module.main.view.home.GoodsListFragment;
import com.ll.llgame.module.main.view.home.MineFragment;
import com.ll.llgame.module.main.view.widget.NewUserVoucherView;
import com.xxlib.utils.preference.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LLMainActivityTest {

    /** The three tabs; the discover top bar takes the sticky DownloadMainActivityEvent off the bus. */
    @Test
    public void startsWithTheThreeMainTabs() {
        // The event is posted sticky before the activity exists, so only a sticky subscriber can
        // get it. The null check afterwards shows it was removed from the bus.
        EventBus.getDefault().postSticky(new AccountEvents.DownloadMainActivityEvent());
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        assertNull(EventBus.getDefault().getStickyEvent(AccountEvents.DownloadMainActivityEvent.class));

        TextView discover = activity.findViewById(R.id.main_tab_discover);
        assertEquals("发现", discover.getText().toString());
        assertEquals("交易", ((TextView) activity.findViewById(R.id.main_tab_exchange)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.main_tab_mine)).getText().toString());
        // Discover starts selected because the pager opens on position 0.
        assertTrue(discover.isSelected());
    }

    @Test
    public void tabTapsSwitchPagesAndMainGameListEventReturnsToDiscover() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        // Pager positions 0, 1 and 2 match the 发现, 交易 and 我的 tabs read above.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof CategoryFragment);
        assertTrue(adapter.getItem(1) instanceof GoodsListFragment);
        assertTrue(adapter.getItem(2) instanceof MineFragment);

        TextView mine = activity.findViewById(R.id.main_tab_mine);
        mine.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(mine.isSelected());
        assertTrue(!((TextView) activity.findViewById(R.id.main_tab_discover)).isSelected());

        // Posted while the mine page is shown, the event brings the pager back to position 0 and
        // moves the selection to the discover tab.
        EventBus.getDefault().post(new AccountEvents.MainGameListEvent());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.main_tab_discover)).isSelected());
    }

    /** The feed of a logged-out user posts the new-user guide; the activity's handlers show, hide and close it. */
    @Test
    public void newUserGuideFromFeedFollowsScrollAndClaimEvents() {
        UserInfoManager.logout();
        // With the flag false the guide may be shown. Showing it sets the flag to true, which is
        // checked below.
        PreferenceUtils.putBoolean("KEY_OF_SHOW_EXCHANGE_GUIDE", false);
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();

        Await.until(() -> findGuide(activity) != null);
        NewUserVoucherView guide = findGuide(activity);
        assertEquals("新人专享礼包", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((ViewGroup) guide.findViewById(R.id.voucher_container)).getChildCount());
        assertTrue(PreferenceUtils.getBoolean("KEY_OF_SHOW_EXCHANGE_GUIDE"));

        // HideMainFloatAdEvent hides the guide and ScrollUpEvent shows it again. The guide stays
        // attached while its visibility toggles.
        EventBus.getDefault().post(new AccountEvents.HideMainFloatAdEvent());
        assertEquals(View.GONE, guide.getVisibility());
        EventBus.getDefault().post(new AccountEvents.ScrollUpEvent());
        assertEquals(View.VISIBLE, guide.getVisibility());

        // A claim event with success false still shows the "already received" toast and removes
        // the guide from the content view.
        AccountEvents.NewUserVoucherEvent claimed = new AccountEvents.NewUserVoucherEvent();
        claimed.setSuccess(false);
        EventBus.getDefault().post(claimed);
        assertEquals(activity.getString(R.string.discover_voucher_has_received), ShadowToast.getTextOfLatestToast());
        assertNull(findGuide(activity));
    }

    /** The system's connectivity change reaches LLMainActivity's handler, which reloads the shown tab. */
    @Test
    public void connectivityChangeReloadsTheShownTab() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_mine).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = activity.findViewById(R.id.mine_list)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() > 2);
        int[] reloads = new int[1];
        // Counts whole-data change notifications, which a reload of the tab is expected to send to
        // this adapter.
        list[0].getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });

        // The broadcast is delivered through the main looper, so idling the looper runs the
        // receiver before the count is checked.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(reloads[0] > 0);
    }

    /**
     * Looks only at the direct children of the content frame, where the guide is added, and
     * returns null once the guide has been removed.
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
