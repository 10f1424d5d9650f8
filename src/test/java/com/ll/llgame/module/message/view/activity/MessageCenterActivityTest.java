/*
 * Checks player01's message screens: the message centre's notice and interaction tabs, the likes
 * page, the Q&A tabs, the comments page, and the detail page rows open. It also checks a
 * logged-out user's notice list. Every test except the logged-out one runs logged in as player01
 * through setUp, and tearDown logs out so no session leaks into other tests. Lists load
 * asynchronously, so rows are reached through TestHelper.rowShowing with a height and the text to
 * wait for. Screens that rows open are read with nextStarted and often built from that intent to
 * check what they show.
 */
package com.ll.llgame.module.message.view.activity;

import static com.ll.llgame.TestHelper.nextStarted;
import static com.ll.llgame.TestHelper.rowShowing;
import static com.ll.llgame.TestHelper.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.message.view.list.ExpertMessageListFragment;
import com.ll.llgame.module.message.view.list.LikeMessageListFragment;
import com.ll.llgame.module.message.view.list.NoticeMessageListFragment;
import com.ll.llgame.module.message.view.list.QaMessageListFragment;
import com.ll.llgame.module.message.view.widget.MyLikeTipsView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * player01's message pages: message centre tabs, likes, Q&A tabs, comments, and the detail page;
 * the notices of a logged-out user.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void setUp() {
        TestHelper.login("player01", "123456");
    }

    @After
    public void tearDown() {
        UserInfoManager.logout();
    }

    /**
     * Looks only at the fragments the activity's own support fragment manager holds, not their
     * child fragments, and returns the first one of the given type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing fragment fails the test with the type's name instead of a NullPointerException
        // later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void messageCentreListsNoticesAndInteractionsAndOpensDetailAndLikes() {
        // The controller is kept so the test can later drive the centre through pause, stop and
        // destroy.
        ActivityController<MessageCenterActivity> page = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity centre = page.get();

        RecyclerView notices = fragment(centre, NoticeMessageListFragment.class).getView().findViewById(R.id.list);
        rowShowing(notices, 8000, "欢迎来到游戏中心");
        // The row that shows this title is the one tapped, so its detail intent must carry this
        // notice's title and content.
        View own = rowShowing(notices, 8000, "代金券即将过期");
        own.performClick();
        Intent detail = nextStarted();
        assertEquals(TextAndPictureActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("代金券即将过期", detail.getStringExtra("INTENT_KEY_OF_TITLE"));
        assertEquals("您有 1 张代金券将于 3 天后过期。", detail.getStringExtra("INTENT_KEY_OF_CONTENT"));

        LikeMessageListFragment likeTab = fragment(centre, LikeMessageListFragment.class);
        RecyclerView interactions = likeTab.getView().findViewById(R.id.list);
        rowShowing(interactions, 8000, "江湖少侠 回复了你的点评");
        rowShowing(interactions, 8000, "点评有礼活动开始啦");
        // The tips view is a sibling of the list inside the list's parent, not a list row.
        ViewGroup container = (ViewGroup) interactions.getParent();
        View tips = null;
        // The loop keeps the last MyLikeTipsView among the siblings; if none exists, tips stays
        // null and the click below throws.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof MyLikeTipsView) {
                tips = container.getChildAt(i);
            }
        }
        tips.performClick();
        assertEquals(MyLikeMsgActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Closing the centre lets go of the tips view.
        page.pause().stop().destroy();
        // The tips view must leave the default EventBus when the centre is destroyed, or the bus
        // would keep it registered after the screen is gone.
        assertFalse(EventBus.getDefault().isRegistered(tips));
    }

    @Test
    public void loggedOutNoticeListAsksToLogInAndEndsItsLoading() {
        // Logs out even though setUp logged in; tearDown's logout still runs afterwards.
        UserInfoManager.logout();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();

        RecyclerView notices = fragment(centre, NoticeMessageListFragment.class).getView().findViewById(R.id.list);
        // A dialog must appear before the list is checked.
        TestHelper.awaitDialog();
        // The list must stop loading and show the retry row; polling re-lays the list each time
        // until that text appears.
        Await.until(() -> TestHelper.texts(TestHelper.layout(notices)).contains("加载失败，点击重试"));
    }

    @Test
    public void likesPageListsTheUsersLikesAndARowOpensItsDetailWithThoseExtras() {
        MyLikeMsgActivity likes = Robolectric.buildActivity(MyLikeMsgActivity.class).setup().get();
        RecyclerView list = likes.findViewById(R.id.list);

        rowShowing(list, 8000, "萌新玩家 赞了你的回答");
        View row = rowShowing(list, 8000, "江湖少侠 赞了你的点评");
        // player02's like is not player01's.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(shownTexts(list.getChildAt(i)).contains("星海旅人 赞了你的点评"));
        }

        row.performClick();
        Intent detail = nextStarted();
        assertEquals(TextAndPictureActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is built from the row's intent, so what it shows comes from the extras
        // the row put in.
        TextAndPictureActivity page = Robolectric.buildActivity(TextAndPictureActivity.class, detail).setup().get();
        List<String> shown = shownTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("江湖少侠 赞了你的点评"));
        assertTrue(shown.toString(), shown.contains("这游戏画面真不错"));
        // No picture param: the image is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void detailPageWithoutContentHidesTheText() {
        // Only a title extra is given: with no content and no picture, both the text and the image
        // must be hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextAndPictureActivity.class)
                .putExtra("INTENT_KEY_OF_TITLE", "只有标题");
        Activity page = Robolectric.buildActivity(TextAndPictureActivity.class, intent).setup().get();

        assertTrue(shownTexts(page.getWindow().getDecorView()).contains("只有标题"));
        assertEquals(View.GONE, page.findViewById(R.id.content_text).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void questionAndAnswerTabsListTheUsersQuestionsAndAnswers() {
        MyQuestionAndAnswerActivity qa = Robolectric.buildActivity(MyQuestionAndAnswerActivity.class).setup().get();

        // Both Q&A tabs are fragments held by the activity's own fragment manager, and each has
        // its own fragment_common_list.
        RecyclerView asked = fragment(qa, ExpertMessageListFragment.class).getView().findViewById(R.id.fragment_common_list);
        View replied = rowShowing(asked, 8000, "星辰远征怎么快速升级？");
        // The reply text must be in the same row as the question it answers.
        assertTrue(shownTexts(replied).contains("每天完成日常任务和星域挑战，经验加成最高。"));

        RecyclerView answered = fragment(qa, QaMessageListFragment.class).getView().findViewById(R.id.fragment_common_list);
        rowShowing(answered, 8000, "参加限时活动和每日签到都有机会获得。");
        rowShowing(answered, 8000, "每 6 分钟恢复 1 点，也可以用能量块。");
    }

    @Test
    public void myCommentsShowTipsRowThenTheCommentsWithFriendMark() {
        MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = comments.findViewById(R.id.list);

        // The tips row comes first, then a friend's comment marked (好友点评) and a plain one.
        rowShowing(list, 8000, "好友对你的点评和回复会显示在这里");
        rowShowing(list, 8000, "江湖少侠(好友点评)");
        rowShowing(list, 8000, "路过的玩家");
        // player02's comment must not show with the friend mark among the rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(shownTexts(list.getChildAt(i)).contains("星海旅人(好友点评)"));
        }
    }
}
