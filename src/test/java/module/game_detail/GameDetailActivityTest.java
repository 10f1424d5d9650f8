/*
 * Opens GameDetailActivity for a game id through the open helper. The helper waits until the tab
 * indicator has tabs, the sign that the detail data has loaded. One test reads the header widgets,
 * the tab titles and badge, the try-play button revealed by a downward drag, and the gift link,
 * whose URL is fetched over HTTP to check the page. The other posts FavoriteOffEvent on the
 * default EventBus. Only an event with this page's game id and type 1 brings up the off-shelf
 * dialog, whose confirm button finishes the page.
 */
package module.game_detail;

import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.ServerUrls;

/** The game detail page opened through PageRouter: the game's widgets and tabs, and the off-shelf event. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @Test
    public void openGameDetailShowsTheGameWidgetsAndTabs() throws Exception {
        GameDetailActivity page = open(1002);

        // The title bar shows the name the server gives for id 1002.
        assertEquals("剑影江湖", ((GPGameTitleBar) page.findViewById(R.id.game_detail_title_bar)).getTitle());
        String widgets = texts(page.findViewById(R.id.layout_detail_content));
        assertTrue(widgets, widgets.startsWith("剑影江湖\n"));
        assertTrue(widgets, widgets.contains("一人一剑，快意恩仇的武侠世界。"));
        // The gift count comes from the second request (the game's extra info).
        assertTrue(widgets, widgets.contains("礼包 2 个 >"));
        assertTrue(widgets, widgets.contains("暂无开服信息") && widgets.contains("开服提醒 >"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.game_detail_content).getVisibility());
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        assertEquals("点评", tabs.getTabInfos().get(0).getTitle());
        // 福利 counts the game's activities and gifts (1 + 2).
        assertEquals("福利", tabs.getTabInfos().get(1).getTitle());
        assertEquals("3", tabs.getMsgView(1).getText().toString());

        // 1002 has try-play: a drag down shows the floating button.
        View tryPlay = page.findViewById(R.id.iv_game_detail_floating_try_play);
        assertEquals(View.GONE, tryPlay.getVisibility());
        // A down at y 300, then a move to y 400 ten ms later, is a downward drag of 100 px, which
        // brings up the floating try-play button.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 400, 0));
        assertEquals(View.VISIBLE, tryPlay.getVisibility());

        // 礼包 N 个 > opens the gift web page, which the stub server serves with the game's gifts.
        shadowOf(page.getApplication()).clearNextStartedActivities();
        TestHelper.find(page.findViewById(R.id.layout_detail_content), "礼包 2 个 >").performClick();
        Intent intent = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra(SimpleWebViewActivity.INTENT_KEY_OF_URL);
        // The intent carries ServerUrls.appVouchersUrl unchanged, not a URL built for this game.
        assertEquals(ServerUrls.appVouchersUrl, url);
        // Fetches the page over a real HTTP connection to check the content the web view would
        // load.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("剑影江湖 侠客礼包") && html.contains("剑影江湖 论剑礼包"));
        }
    }

    @Test
    public void offShelfEventOfThisGameShowsDialogAndConfirmLeavesPage() {
        GameDetailActivity page = open(1003);

        // An event for another game, then one for this game with type 2: neither may show a
        // dialog.
        EventBus.getDefault().post(offShelf(1002, 1));
        EventBus.getDefault().post(offShelf(1003, 2));
        assertNull(ShadowDialog.getLatestDialog());

        EventBus.getDefault().post(offShelf(1003, 1));
        AlertDialog dialog = (AlertDialog) TestHelper.awaitDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("游戏已下架，去看看其他游戏吧~"));
        // The page stays open until the user confirms.
        assertFalse(page.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(page.isFinishing());
    }

    static GameDetailActivity open(long gameId) {
        // Every test passes empty strings and -1 for the other arguments, so only the game id
        // varies.
        PageRouter.openGameDetail(TestHelper.host(), "", "", gameId, -1);
        GameDetailActivity page = TestHelper.startNext(GameDetailActivity.class);
        TabIndicator tabs = page.findViewById(R.id.detail_tab_indicator);
        // The tabs are filled once the detail request answers; an empty list means the page is
        // still loading.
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
