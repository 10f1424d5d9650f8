package module.game_detail;

import static com.ll.llgame.module.voucher.VoucherTestUser.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.voucher.VoucherTestUser;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game detail page opened through PageRouter: the game's widgets and tabs, and the off-shelf event. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @Test
    public void openGameDetailShowsTheGameWidgetsAndTabs() {
        GameDetailActivity page = open(1002);

        assertEquals("剑影江湖", ((GPGameTitleBar) page.findViewById(R.id.game_detail_title_bar)).getTitle());
        String widgets = texts(page.findViewById(R.id.layout_detail_content));
        assertTrue(widgets, widgets.startsWith("剑影江湖\n"));
        assertTrue(widgets, widgets.contains("一人一剑，快意恩仇的武侠世界。"));
        // The gift count comes from the second request (the game's extra info).
        assertTrue(widgets, widgets.contains("礼包 1 个 >"));
        assertTrue(widgets, widgets.contains("暂无开服信息") && widgets.contains("开服提醒 >"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.game_detail_content).getVisibility());
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        assertEquals("点评", tabs.getTabInfos().get(0).getTitle());
        // 福利 counts the game's activities and gifts (1 + 1).
        assertEquals("福利", tabs.getTabInfos().get(1).getTitle());
        assertEquals("2", tabs.getMsgView(1).getText().toString());
    }

    @Test
    public void offShelfEventOfThisGameShowsDialogAndConfirmLeavesPage() {
        GameDetailActivity page = open(1003);

        EventBus.getDefault().post(offShelf(1002, 1));
        EventBus.getDefault().post(offShelf(1003, 2));
        assertNull(ShadowDialog.getLatestDialog());

        EventBus.getDefault().post(offShelf(1003, 1));
        AlertDialog dialog = (AlertDialog) VoucherTestUser.awaitDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("游戏已下架，去看看其他游戏吧~"));
        assertFalse(page.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(page.isFinishing());
    }

    static GameDetailActivity open(long gameId) {
        PageRouter.openGameDetail(VoucherTestUser.host(), "", "", gameId, -1);
        GameDetailActivity page = VoucherTestUser.startNext(GameDetailActivity.class);
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        Await.until(() -> !tabs.getTabInfos().isEmpty());
        return page;
    }

    private static AccountEvents.FavoriteOffEvent offShelf(long gameId, int type) {
        AccountEvents.FavoriteOffEvent event = new AccountEvents.FavoriteOffEvent();
        event.setGameId(gameId);
        event.setType(type);
        return event;
    }
}
