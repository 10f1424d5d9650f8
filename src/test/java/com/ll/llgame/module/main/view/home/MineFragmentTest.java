package com.ll.llgame.module.main.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.my_game.view.MyGameActivity;
import com.ll.llgame.module.voucher.VoucherTestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 我的 tab of LLMainActivity: its rows for a logged-out and a logged-in user, entrance taps. */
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

    /** Lays the mine list out (binding its rows, nested lists included) and returns its texts. */
    static List<String> shownTexts(RecyclerView list) {
        return VoucherTestUser.shownTexts(VoucherTestUser.layout(list, 6000));
    }

    private static RecyclerView mineList(LLMainActivity main) {
        RecyclerView[] found = new RecyclerView[1];
        Await.until(() -> {
            found[0] = main.findViewById(R.id.mine_list);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 2;
        });
        return found[0];
    }

    @Test
    public void loggedOutUserSeesLoginRowsAndItsLoginButtonOpensTheLoginPage() {
        UserInfoManager.logout();
        LLMainActivity main = openMineTab();
        RecyclerView list = mineList(main);

        List<String> texts = shownTexts(list);
        assertTrue(texts.toString(), texts.contains("立即登录"));
        assertFalse(texts.toString(), texts.contains("成长值 1.23万"));

        list.findViewById(R.id.mine_user_game_login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginReloadsTheTabWithUserAndGamesAndGameRightEntranceOpensMyGames() {
        UserInfoManager.logout();
        LLMainActivity main = openMineTab();
        mineList(main);

        LoginManager.loginByUnityToken("player01", "123456", false);
        Await.until(() -> shownTexts(mineList(main)).contains("星海旅人"));
        RecyclerView list = mineList(main);
        List<String> texts = shownTexts(list);
        // player01's counters: growth 12399, wallet 128.50.
        assertTrue(texts.toString(), texts.containsAll(List.of("成长值 1.23万", "128.50")));
        assertFalse(texts.toString(), texts.contains("立即登录"));
        // player01's played games (1001 星辰远征 among them) are listed.
        assertTrue(texts.toString(), texts.contains("星辰远征"));

        list.findViewById(R.id.mine_tab_entrance_game_right).performClick();
        assertEquals(MyGameActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
