/*
 * Opens the game detail page through PageRouter.openGameDetail on a chosen tab and checks each
 * tab's list against the served data for games 1001 and 1002. open waits only until the tab
 * indicator is filled, and each test then waits for its own rows. Fragments are reached by tab
 * position, which differs per game. Some tests call a tab's loadData directly through page to
 * check paging apart from the shown list. Adapter data is reduced to comment ids or titles for
 * comparison, and assertInOrder checks the order in which headings and items appear in the shown
 * text.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import static com.ll.llgame.TestHelper.click;
import static com.ll.llgame.TestHelper.layout;
import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.game_detail.adapter.holder.CommunityBannerHolder;
import com.ll.llgame.module.game_detail.model.CommentItem;
import com.ll.llgame.module.game_detail.model.DataItem;
import com.ll.llgame.module.game_detail.model.TipsItem;
import com.ll.llgame.module.game_detail.view.activity.GameActivityActivity;
import com.ll.llgame.module.game_detail.view.activity.QuestionAndAnswerWebActivity;
import com.ll.llgame.module.gift.model.GiftItemData;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import module.game_detail.GameDetailActivity;

/**
 * The tabs of the game detail page, opened the app's way (PageRouter.openGameDetail on a tab id),
 * each listing what the stub server holds for the game (stubs/data/community.txtpb, goods.txtpb).
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTabsTest {

    /** 1001 has a reservation: tabs 资讯 then 点评; news newest first; the sort select reorders comments. */
    @Test
    public void reservedGameShowsNewsThenCommentsReorderedBySortSelect() {
        GameDetailActivity page = open(1001, -1);
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        assertEquals(List.of("资讯", "点评"), titles(tabs));

        NewsFragment news = (NewsFragment) tabs.getTabInfos().get(0).getFragment();
        // Waits for both news items before their titles are compared.
        Await.until(() -> news.createAdapter().getData().size() >= 2);
        assertEquals(List.of("新服「天狼星」开启", "12月版本更新公告"), activityTitles(news.createAdapter().getData()));

        tabs.setCurrentTabByTabId(1);
        CommentFragment comments = (CommentFragment) tabs.getTabInfos().get(1).getFragment();
        Await.until(() -> commentIds(comments).size() >= 4);
        // 按热度 (default): the essence comment first (highlighted), then by likes.
        List<Long> hot = commentIds(comments);
        // dataComments drops ids outside 90001-90004, so the other comments of 1001 in the list do
        // not change the compared order.
        assertEquals(List.of(90001L, 90004L, 90002L, 90003L), dataComments(hot));
        assertTrue(((CommentItem) comments.createAdapter().getData().get(1)).isHighlighted());
        RecyclerView list = layout(comments.getBinding().gameDetailSubBaseRecyclerView);
        assertTrue(texts(list).contains("画面很精致，星域战斗爽快，就是前期升级有点慢。"));

        TextView select = list.findViewById(R.id.tv_default_select);
        assertEquals("按热度", select.getText().toString());
        select.performClick();
        // The sort select opens a PopupWindow, which is read from the application shadow's latest
        // popup.
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        click(popup.getContentView(), "按时间");

        // The reorder arrives later, so the ids are computed again on each poll until the time
        // order appears.
        Await.until(() -> {
            List<Long> ids = commentIds(comments);
            return dataComments(ids).equals(List.of(90003L, 90002L, 90001L, 90004L));
        });
        // The select is read from the list laid out again after the reload, and it must now show
        // 按时间.
        assertEquals("按时间", ((TextView) layout(list).findViewById(R.id.tv_default_select)).getText().toString());
    }

    /** A like is sent: logged out it asks to log in; logged in the server counts it, and a reload shows the count. */
    @Test
    public void likeOfACommentIsCountedByTheServer() {
        UserInfoManager.logout();
        TextView like = likeOf90003();
        // The text is a heart and a space followed by the count, so substring(2) gives the number.
        // For example, "♡ 5" gives 5.
        int count = Integer.parseInt(like.getText().toString().substring(2));
        like.performClick();
        assertTrue(texts(TestHelper.awaitDialog().getWindow().getDecorView()).contains("登录状态已失效，请重新登录"));
        // The refused like leaves the text unchanged: an empty heart and the same count.
        assertEquals("♡ " + count, like.getText().toString());

        TestHelper.loginNewUser();
        // The same view is clicked after login, and the test waits for a filled heart with count +
        // 1.
        like.performClick();
        Await.until(() -> ("♥ " + (count + 1)).equals(like.getText().toString()));
        UserInfoManager.logout();
        // Reopened while logged out, the tab reloads from the server. The count stays one higher
        // while the heart shows the comment as not liked.
        assertEquals("♡ " + (count + 1), likeOf90003().getText().toString());
    }

    /** 1001's 13 comments end the list: one tip after them, and no next page is asked for (no loading row). */
    @Test
    public void commentsShortOfAPageEndWithOneTip() {
        CommentFragment comments = (CommentFragment) fragment(open(1001, 1), 1);
        Await.until(() -> commentIds(comments).size() == 13);
        layout(comments.getBinding().gameDetailSubBaseRecyclerView, 8000);
        assertEquals(1, comments.createAdapter().getData().stream().filter(row -> row instanceof TipsItem).count());
        // getItemCount equal to the data size means the adapter adds no extra row, such as a
        // loading footer, after the data.
        assertEquals(comments.createAdapter().getData().size(), comments.createAdapter().getItemCount());
    }

    /** The like button of comment 90003 on a newly opened comment tab of 1001. */
    private static TextView likeOf90003() {
        CommentFragment comments = (CommentFragment) fragment(open(1001, 1), 1);
        Await.until(() -> commentIds(comments).contains(90003L));
        // Walks the data up to the CommentItem with id 90003. The earlier wait makes sure the loop
        // stops inside the list.
        int position = 0;
        while (!(comments.createAdapter().getData().get(position) instanceof CommentItem)
                || ((CommentItem) comments.createAdapter().getData().get(position)).getCommentInfo().getCommentId() != 90003L) {
            position++;
        }
        return TestHelper.row(comments.getBinding().gameDetailSubBaseRecyclerView, position)
                .findViewById(R.id.game_detail_comment_like);
    }

    /** 福利: the game's activities under 游戏活动 and its gifts under 游戏礼包; 更多 opens the activity list. */
    @Test
    public void welfareTabListsActivitiesAndGiftsAndMoreOpensActivityList() {
        GameDetailActivity page = open(1002, 2);
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        assertEquals(List.of("点评", "福利", "交易", "社区"), titles(tabs));
        GameDetailHighlightFragment welfare = (GameDetailHighlightFragment) tabs.getTabInfos().get(1).getFragment();
        Await.until(() -> texts(layout(welfare.getBinding().gameDetailSubBaseRecyclerView)).contains("侠客礼包"));
        String shown = texts(welfare.getBinding().gameDetailSubBaseRecyclerView);
        // Each heading must come before its items in the shown text.
        assertInOrder(shown, "游戏活动", "拜师活动：师徒同登送坐骑", "游戏礼包", "侠客礼包", "论剑礼包");
        // A later page (index 1) of the adapter brings the gifts after the first pages, not the first again.
        assertEquals(List.of("论剑礼包"), giftPage(welfare, 1, 1));
        // There are only two gifts, so index 2 with a limit of 1 lies past them and an empty page
        // comes back.
        assertEquals(List.of(), giftPage(welfare, 1, 2));

        // Earlier starts are cleared so that startNext picks up the activity list opened by 更多.
        shadowOf(page).clearNextStartedActivities();
        click(welfare.getBinding().gameDetailSubBaseRecyclerView, "更多");
        GameActivityActivity activities = TestHelper.startNext(GameActivityActivity.class);
        RecyclerView list = activities.findViewById(R.id.game_activity_list);
        Await.until(() -> texts(layout(list)).contains("拜师活动：师徒同登送坐骑"));
    }

    /** 社区: strategies, then 游戏问答 with the tag row and questions; its 更多 opens the Q&A page on its URL. */
    @Test
    public void communityTabListsStrategiesAndQuestionsAndMoreOpensQaPage() {
        GameDetailActivity page = open(1002, 4);
        CommunityFragment community = (CommunityFragment) fragment(page, 3);
        RecyclerView list = community.getBinding().gameDetailSubBaseRecyclerView;
        Await.until(() -> texts(layout(list)).contains("哪个门派适合新手？"));
        String shown = texts(list);
        // The tag row is matched as 门派 followed by a line break, which sets it apart from 门派
        // inside the guide and question titles.
        assertInOrder(shown, "游戏攻略", "门派选择指南", "游戏问答", "门派\n", "哪个门派适合新手？");
        // The banner holder sits at adapter position 0.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof CommunityBannerHolder);
        // Loading the first page again brings its rows once, not the earlier loads' rows again.
        assertEquals(page(community, 0, 10).size(), page(community, 0, 10).size());

        shadowOf(page).clearNextStartedActivities();
        int qaHeader = 0;
        // Steps through the rows until the one whose text starts with 游戏问答, so that the 更多 clicked
        // is the one in the Q&A header. The earlier wait makes sure this row exists.
        while (!texts(TestHelper.row(list, qaHeader)).startsWith("游戏问答")) {
            qaHeader++;
        }
        click(TestHelper.row(list, qaHeader), "更多");
        Intent intent = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(QuestionAndAnswerWebActivity.class.getName(), intent.getComponent().getClassName());
        QuestionAndAnswerWebActivity qa = Robolectric.buildActivity(QuestionAndAnswerWebActivity.class, intent).setup().get();
        // The shadow reports the last URL loaded into the Q&A page's WebView, which must be game
        // 1002's question list.
        assertEquals("http://h5.gamehub.example/qa/list?game=1002",
                shadowOf((android.webkit.WebView) qa.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** 交易: the game's goods on sale under the 小号交易 header. */
    @Test
    public void tradeTabListsGoodsOfTheGame() {
        GameDetailActivity page = open(1002, 3);
        GameDetailSaleFragment trade = (GameDetailSaleFragment) fragment(page, 2);
        RecyclerView list = trade.getBinding().gameDetailSubBaseRecyclerView;
        Await.until(() -> texts(layout(list)).contains("剑影江湖 华山派大侠"));
        // The 小号交易 header comes first in the shown text.
        assertTrue(texts(list).startsWith("小号交易"));
        // 1002's accounts may be sold (stubs/data/exchange.txtpb): the header offers 卖号.
        assertTrue(texts(list).contains("卖号"));
        // Goods of other games, such as the one titled 星辰远征, are not listed.
        assertFalse(texts(list).contains("星辰远征"));
    }

    /**
     * Waits only until the tab list is filled, not for any tab's data.
     */
    static GameDetailActivity open(long gameId, int tab) {
        PageRouter.openGameDetail(TestHelper.host(), "", "", gameId, tab);
        GameDetailActivity page = TestHelper.startNext(GameDetailActivity.class);
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        Await.until(() -> !tabs.getTabInfos().isEmpty());
        return page;
    }

    /**
     * Returns Object, and callers cast it to the fragment type expected at that position. A wrong
     * position fails with a ClassCastException.
     */
    private static Object fragment(GameDetailActivity page, int position) {
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        return tabs.getTabInfos().get(position).getFragment();
    }

    /** The gift names of one page that the welfare tab's loadData hands back. */
    private static List<String> giftPage(GameDetailHighlightFragment welfare, int index, int limit) {
        List<String> names = new ArrayList<>();
        for (Object row : page(welfare, index, limit)) {
            // Every row on the page is cast to GiftItemData, so the page is expected to hold only
            // gift rows.
            names.add(((GiftItemData) row).getGiftInfo().getName());
        }
        return names;
    }

    /** The rows of one page that a tab's loadData hands back. */
    private static List<Object> page(BaseDetailFragment tab, int index, int limit) {
        List<Object> rows = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag, because captured locals
        // must be effectively final.
        boolean[] done = new boolean[1];
        tab.loadData(index, limit, new OnLoadDataCompleteCallback<Object>() {
            @Override
            public void onSuccess(List<?> list) {
                rows.addAll(list);
                done[0] = true;
            }

            @Override
            public void onFailure() {
                // A failed load throws from the callback instead of leaving Await to wait for
                // success.
                throw new AssertionError("page failed");
            }
        });
        // Once onSuccess has run, rows holds exactly the list that was handed to it.
        Await.until(() -> done[0]);
        return rows;
    }

    private static List<String> titles(TabIndicator tabs) {
        List<String> titles = new ArrayList<>();
        for (TabIndicator.TabInfo info : tabs.getTabInfos()) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    private static List<String> activityTitles(List<?> rows) {
        List<String> titles = new ArrayList<>();
        for (Object row : rows) {
            // Only DataItem rows are counted, and rows of every other kind are skipped.
            if (row instanceof DataItem) {
                titles.add(((DataItem) row).getData().getTitle());
            }
        }
        return titles;
    }

    private static List<Long> commentIds(CommentFragment fragment) {
        List<Long> ids = new ArrayList<>();
        for (Object row : fragment.createAdapter().getData()) {
            if (row instanceof CommentItem) {
                ids.add(((CommentItem) row).getCommentInfo().getCommentId());
            }
        }
        return ids;
    }

    /** The data's comments 90001-90004 of game 1001, in list order. */
    private static List<Long> dataComments(List<Long> ids) {
        List<Long> data = new ArrayList<>(ids);
        // For example, [90005, 90003, 90001] becomes [90003, 90001].
        data.removeIf(id -> id < 90001 || id > 90004);
        return data;
    }

    private static void assertInOrder(String shown, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts where the previous part was found, so the parts must appear in
            // order. Because the search starts at the match itself and not after it, a part may
            // overlap the previous one. For example, in "ab" the parts "ab" then "b" are found at
            // 0 and then 1.
            at = shown.indexOf(part, at);
            assertTrue(part + " not in order in " + shown, at >= 0);
        }
    }
}
