/*
 * Checks player01's 我的游戏 list, where each game row shows its default right, and that row buttons
 * open the right pages with the game's extras. It also checks the discount report table reached
 * from a row's report tab. Login is set in setUp and cleared in tearDown. loadedList waits for
 * enough adapter items before laying the list out, and row finds a game row by its name text. tap
 * clicks a view and returns the intent of the screen it started.
 */
package com.ll.llgame.module.my_game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.exchange.view.activity.AccountForRecycleActivity;
import com.ll.llgame.module.exchange.view.activity.AccountForSaleActivity;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.ll.llgame.module.my_game.holder.MarginItemHolder;
import com.ll.llgame.module.report.view.activity.DiscountReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏 for player01 (games 1001 星辰远征 with price protect, 1002 剑影江湖 with exchange, 1005
 * 三国谋略 with neither): each row's default right, its buttons' routes, and the discount report
 * table reached from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    @Before
    public void setUp() {
        TestHelper.login("player01", "123456");
    }

    @After
    public void tearDown() {
        UserInfoManager.logout();
    }

    /**
     * Waits until the adapter holds at least minRows items, then lays the list out with the 8000
     * argument so the rows become child views; the minimum counts every item type, margin rows
     * included.
     */
    private static RecyclerView loadedList(android.app.Activity activity, int listId, int minRows) {
        RecyclerView list = activity.findViewById(listId);
        Await.until(() -> list.getAdapter().getItemCount() >= minRows);
        return TestHelper.layout(list, 8000);
    }

    /** The game row of the list whose name is name. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.my_rights_game_list_item_name);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns whatever TestHelper.nextStarted gives after the click, so the click must start a
     * screen for the checks that follow to be meaningful.
     */
    private static Intent tap(View row, int id) {
        row.findViewById(id).performClick();
        return TestHelper.nextStarted();
    }

    @Test
    public void eachGameRowShowsItsDefaultRightAndItsButtonsOpenThatRightsPage() {
        MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        // Five rows is the threshold that counts the list as loaded: the three games plus the two
        // margin rows checked at the end.
        RecyclerView list = loadedList(activity, R.id.my_game_list, 5);

        View protect = row(list, "星辰远征");
        assertEquals("328.00元", text(protect, R.id.my_rights_game_list_item_price));
        assertEquals("小号数：3", text(protect, R.id.my_rights_game_list_item_account_num));
        // A game with price protection shows recycling with its rate as the first button and keeps
        // the second button visible.
        assertEquals("回收 30%", text(protect, R.id.my_rights_game_list_item_btn_1));
        assertEquals(View.VISIBLE, protect.findViewById(R.id.my_rights_game_list_item_btn_2).getVisibility());
        Intent recycle = tap(protect, R.id.my_rights_game_list_item_btn_1);
        assertEquals(AccountForRecycleActivity.class.getName(), recycle.getComponent().getClassName());
        assertEquals(1001L, recycle.getLongExtra("INTENT_KEY_OF_GAME_ID", -1));

        View exchange = row(list, "剑影江湖");
        assertEquals(View.GONE, exchange.findViewById(R.id.my_rights_game_list_item_price_protect).getVisibility());
        // With exchange only, the price-protect area is hidden and the first button turns into 卖号,
        // alone on the row.
        assertEquals("卖号", text(exchange, R.id.my_rights_game_list_item_btn_1));
        assertEquals(View.GONE, exchange.findViewById(R.id.my_rights_game_list_item_btn_2).getVisibility());
        Intent sale = tap(exchange, R.id.my_rights_game_list_item_btn_1);
        assertEquals(AccountForSaleActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(1002L, sale.getLongExtra("INTENT_KEY_OF_SALE_ACCOUNT_ID", -1));

        View reportOnly = row(list, "三国谋略");
        assertEquals(View.GONE, reportOnly.findViewById(R.id.my_rights_game_list_item_account_exchange).getVisibility());
        // With neither right, the first button leads to the discount report, passing the game's
        // name rather than its id.
        Intent report = tap(reportOnly, R.id.my_rights_game_list_item_btn_1);
        assertEquals(DiscountReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("三国谋略", report.getStringExtra(DiscountReportActivity.INTENT_KEY_APP_NAME));

        // Tapping the row's root opens the game detail with the game id 1005.
        Intent detail = tap(reportOnly, R.id.my_rights_game_list_item_root);
        assertEquals(1005L, detail.getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, -1));

        // The games with coming openings (星辰远征, 剑影江湖) head them with a margin game row.
        List<View> heads = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Margin rows are told apart by their view holder type, not by text, because they use
            // a different name id.
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof MarginItemHolder) {
                heads.add(list.getChildAt(i));
            }
        }
        assertEquals(2, heads.size());
        assertEquals("星辰远征", text(heads.get(0), R.id.common_widget_game_list_item_name));
    }

    @Test
    public void discountReportTabOfARowOpensThatGamesReportTable() {
        MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        View protect = row(loadedList(activity, R.id.my_game_list, 5), "星辰远征");

        // Switching the row to its report tab must hide the second button and make the first open
        // this game's report.
        protect.findViewById(R.id.my_rights_game_list_item_discount_report).performClick();
        assertEquals(View.GONE, protect.findViewById(R.id.my_rights_game_list_item_btn_2).getVisibility());
        Intent report = tap(protect, R.id.my_rights_game_list_item_btn_1);
        assertEquals("星辰远征", report.getStringExtra(DiscountReportActivity.INTENT_KEY_APP_NAME));

        DiscountReportActivity page = Robolectric.buildActivity(DiscountReportActivity.class, report).setup().get();
        // The report list counts as loaded at two items, and rows are read after layout.
        RecyclerView table = loadedList(page, R.id.report_list, 2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View r = table.getChildAt(i);
            // Only rows that have the platform view are data rows; other rows in the table are
            // skipped.
            if (r.findViewById(R.id.report_table_platform) != null) {
                // Each row is joined as platform|discount|status so order and content are compared
                // in one list.
                rows.add(text(r, R.id.report_table_platform) + "|" + text(r, R.id.report_table_discount)
                        + "|" + text(r, R.id.report_table_status));
            }
        }
        // Newest first: the 3折 report is being checked, the 0.5折 one was confirmed.
        assertEquals(List.of("某应用商店|3折|审核中", "某某游戏盒|0.5折|已核实"), rows);
    }
}
