/*
 * Checks the 推荐 feed that DiscoverPresenter fills into MainMultiAdapter, and where its taps lead.
 * Each test builds LLMainActivity and takes page 1 of the category fragment's ViewPager, whose
 * view is the feed RecyclerView. It waits for the feed's adapter data to fill, then lays the feed
 * out so that rows lower down exist as child views. Start records are cleared just before each
 * tap, so getNextStartedActivity returns only the screen that tap opened.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import static com.ll.llgame.TestHelper.click;
import static com.ll.llgame.TestHelper.find;
import static com.ll.llgame.TestHelper.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.ll.llgame.module.inner_game_list.view.activity.InnerGameListActivity;
import com.ll.llgame.module.main.item.DividerData;
import com.ll.llgame.module.main.item.ImportantGameData;
import com.ll.llgame.module.main.item.NewUserVoucherData;
import com.ll.llgame.module.main.item.QuickEntrancesData;
import com.ll.llgame.module.main.item.RecommendCategoryData;
import com.ll.llgame.module.main.item.RecommendModuleData;
import com.ll.llgame.module.main.item.ScreenshotGalleryItem;
import com.ll.llgame.module.main.item.TitleData;
import com.ll.llgame.module.main.view.activity.ImportantVideoActivity;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The 推荐 tab: DiscoverPresenter's feed in MainMultiAdapter, and where its taps lead. */
@RunWith(RobolectricTestRunner.class)
public class NewUserVoucherGuideSubscriberTest {

    @Test
    public void feedShowsRowsInOrderAndTapsOpenModuleListGameDetailAndCategory() {
        // Logs out first, so the feed is built for a user who is not logged in.
        UserInfoManager.logout();
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        ViewPager pager = CategoryFragmentTest.categoryFragment(activity).getView().findViewById(R.id.view_pager);
        RecyclerView feed = (RecyclerView) ((NewUserVoucherGuideSubscriber) CategoryFragmentTest.pagerItem(pager, 1)).getView();
        List<MultiItemEntity> rows = rows(feed);
        // The feed loads asynchronously, so the test polls until more than five rows have arrived
        // before reading the row list.
        Await.until(() -> rows(feed).size() > 5);

        List<Class<?>> types = new ArrayList<>();
        for (MultiItemEntity row : rows(feed)) {
            types.add(row.getClass());
        }
        // The exact order is part of the contract: the gallery, entrances and voucher come first,
        // then the important game, three modules, and a titled category block closed by a divider.
        assertEquals(List.of(ScreenshotGalleryItem.class, QuickEntrancesData.class, NewUserVoucherData.class,
                ImportantGameData.class, RecommendModuleData.class, RecommendModuleData.class, RecommendModuleData.class,
                TitleData.class, RecommendCategoryData.class, DividerData.class), types);
        // find and findViewById only reach laid-out children, so the feed is laid out with the
        // 6000 argument to bring the lower rows such as 编辑推荐 and 热门题材 into view.
        layout(feed, 6000);
        assertTrue(find(feed, "编辑推荐") != null);
        assertTrue(find(feed, "热门题材") != null);
        // Activity setup may itself have started screens, so they are cleared here to keep each
        // later getNextStartedActivity tied to a single tap.
        shadowOf(activity).clearNextStartedActivities();

        // findViewById returns the first match, so this taps the "more" button of the first
        // recommend module, whose list id is expected to be 1.
        feed.findViewById(R.id.game_module_more).performClick();
        Intent moduleList = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerGameListActivity.class.getName(), moduleList.getComponent().getClassName());
        assertEquals(1, moduleList.getLongExtra("INTENT_KEY_OF_GAME_LIST_ID", -1));

        // The quick entrances lead where their names say.
        click(feed, "排行榜");
        // The -1 default would show up here if the entrance started a screen without the list id
        // extra.
        assertEquals(14, shadowOf(activity).getNextStartedActivity().getLongExtra("INTENT_KEY_OF_GAME_LIST_ID", -1));
        click(feed, "新游预约");
        assertEquals(SimpleWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(feed, "仙侠奇缘");
        assertEquals(1006, shadowOf(activity).getNextStartedActivity().getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, -1));

        click(feed, "武侠");
        // A category tap opens no screen; it moves the same ViewPager to page 3.
        assertEquals(3, pager.getCurrentItem());
    }

    /** The important game's video button opens ImportantVideoActivity with the video's url and title (the game's name). */
    @Test
    public void importantGameVideoButtonOpensVideoPage() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        ViewPager pager = CategoryFragmentTest.categoryFragment(activity).getView().findViewById(R.id.view_pager);
        RecyclerView feed = (RecyclerView) ((NewUserVoucherGuideSubscriber) CategoryFragmentTest.pagerItem(pager, 1)).getView();
        // This test does not log out, so it relies on the feed loading in whatever login state the
        // run leaves.
        Await.until(() -> rows(feed).size() > 5);
        layout(feed, 6000);
        // Cleared after layout so that the only recorded start is the video button's.
        shadowOf(activity).clearNextStartedActivities();

        View video = feed.findViewById(R.id.holder_important_play_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportantVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The url and title extras must both reach ImportantVideoActivity, because the page built
        // from this intent is checked for the same title.
        assertEquals("http://f.gamehub.example/video/1004.mp4", intent.getStringExtra("INTENT_KEY_OF_VIDEO_URL"));
        assertEquals("机甲风暴", intent.getStringExtra("INTENT_KEY_OF_VIDEO_TITLE"));
        ImportantVideoActivity page = Robolectric.buildActivity(ImportantVideoActivity.class, intent).setup().get();
        assertTrue(find(page.getWindow().getDecorView(), "机甲风暴") != null);
    }

    @SuppressWarnings("unchecked")
    private static List<MultiItemEntity> rows(RecyclerView feed) {
        return ((BaseQuickAdapter<MultiItemEntity, ?>) feed.getAdapter()).getData();
    }
}
