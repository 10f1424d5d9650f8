/*
 * Checks the game-board voting page and the history of past boards against the served boards. Rows
 * are found by the text they show, through rowShowing, rather than by position. The vote test logs
 * in midway through the real login page. It then sends a second vote for the same game as a
 * CommentVoteEvent on the default EventBus, and the open voting page acts on that event. Each test
 * destroys its voting page, and tearDown logs out, so no page or login carries over into the next
 * test.
 */
package com.ll.llgame.module.game_board.view.activity;

import static com.ll.llgame.TestHelper.rowShowing;
import static com.ll.llgame.TestHelper.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import module.game_detail.GameDetailActivity;

import static org.robolectric.Shadows.shadowOf;

/** The game board pages: voting on the current board (board 3) and the history of past boards. */
@RunWith(RobolectricTestRunner.class)
public class GameBoardVotingActivityTest {

    /**
     * Runs after every test, because the vote test ends logged in as player03.
     */
    @After
    public void tearDown() {
        UserInfoManager.logout();
    }

    @Test
    public void voteAfterLoggingInCountsOnceAndASecondVoteIsRefused() {
        // The user is logged out first so that the vote click leads to the login page.
        UserInfoManager.logout();
        ActivityController<GameBoardVotingActivity> controller =
                Robolectric.buildActivity(GameBoardVotingActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.game_board_voting_list);
        // Waiting for the board title first confirms that board 3 has loaded before a game row is
        // read.
        rowShowing(list, 20000, "第3期 玩家最爱游戏榜");
        View row = rowShowing(list, 20000, "剑影江湖");
        // Rank 1 (highest favourite value) shows as No.1.
        assertTrue(shownTexts(row).toString(), shownTexts(row).containsAll(List.of("No.1", "当前好感值1460", "投票人数：120")));

        // Logged out: the vote asks for a login first, then is sent.
        row.findViewById(R.id.root_comment_voting).performClick();
        // The vote click must have started the login page, read from the application's record of
        // started activities.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity loginPage = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.login_account)).setText("player03");
        ((EditText) loginPage.findViewById(R.id.login_password)).setText("qwerty88");
        // The login click alone completes the vote. The test waits for the success toast that
        // reports +10.
        loginPage.findViewById(R.id.login_password_btn).performClick();
        Await.until(() -> "投票成功，好感度+10".equals(ShadowToast.getTextOfLatestToast()));

        // The row is looked up again after the update rather than reusing the earlier view, since
        // the list may have rebound it.
        View voted = rowShowing(list, 20000, "剑影江湖");
        // Voted: the favourite value grows by 10 and the row shows the game's comment instead.
        assertTrue(shownTexts(voted).toString(), shownTexts(voted).contains("当前好感值1470"));
        assertEquals(View.GONE, voted.findViewById(R.id.root_comment_voting).getVisibility());
        // A like of the shown comment is counted by the comment service.
        TextView like = voted.findViewById(R.id.comment_like);
        like.performClick();
        // contentEquals compares the shown CharSequence directly. The wait ends once the filled
        // heart and the new count appear.
        Await.until(() -> "♥ 22".contentEquals(like.getText()));

        // The same user and game again: the server refuses with 1020.
        AccountEvents.CommentVoteEvent again = new AccountEvents.CommentVoteEvent();
        // The event targets game 1002 directly, without a click on the row.
        again.setSoftId(1002);
        EventBus.getDefault().post(again);
        Await.until(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused vote leaves the favourite value at 1470.
        assertTrue(shownTexts(rowShowing(list, 20000, "剑影江湖")).contains("当前好感值1470"));
        controller.pause().stop().destroy();
    }

    @Test
    public void historyListsPastBoardsAndATapOpensThatBoard() {
        GameBoardHistoryActivity history = Robolectric.buildActivity(GameBoardHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.game_board_history_list);
        rowShowing(list, 20000, "第1期 新游推荐榜");
        // Both past boards must be listed. Board 2's row is then tapped.
        View board2 = rowShowing(list, 20000, "第2期 年度期待游戏榜");

        board2.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameBoardVotingActivity.class.getName(), detail.getComponent().getClassName());
        // The Intent must carry board id 2; -1 is only the default used when the extra is missing.
        assertEquals(2L, detail.getLongExtra(GameBoardVotingActivity.INTENT_KEY_OF_GAME_BOARD_ID, -1));

        ActivityController<GameBoardVotingActivity> controller =
                Robolectric.buildActivity(GameBoardVotingActivity.class, detail).setup();
        RecyclerView games = controller.get().findViewById(R.id.game_board_voting_list);
        rowShowing(games, 20000, "第2期 年度期待游戏榜");
        // A tap on a game's row opens its detail page (the first commit's openGameDetail with seven arguments).
        rowShowing(games, 20000, "仙侠奇缘").performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        // The detail Intent carries the game's id and its name.
        assertEquals(1006L, game.getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, 0));
        assertEquals("仙侠奇缘", game.getStringExtra(BaseGameDetailActivity.INTENT_KEY_APP_NAME));
        // A page left open would take the vote events of the other pages.
        controller.pause().stop().destroy();
    }
}
