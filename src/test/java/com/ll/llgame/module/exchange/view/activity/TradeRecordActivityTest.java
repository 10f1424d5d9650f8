/*
 * Opens the trade-record page through PageRouter.openOnSaleGoods for a logged-in seller and checks
 * its records tab and income tab, then checks the logged-out case. Both tabs show their rows in
 * the same RecyclerView. After the tab click the adapter is therefore read from the list again
 * rather than reused. Rows are read by position through TestHelper.row only after the expected
 * count has loaded.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Trade records and income (player03: goods 300002, 300005, 300003 on sale, 300007 sold for 168),
 * opened by PageRouter.openOnSaleGoods.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordActivityTest {

    @Test
    public void recordsTabShowsSalesNewestFirstAndIncomeTabTheMoneyEarned() {
        TestHelper.login("player03", "qwerty88");
        Robolectric.buildActivity(Activity.class).setup();
        // The plain Activity is built before clearing, so the next recorded start is the router's.
        TestHelper.clearStarted();
        PageRouter.openOnSaleGoods();
        Intent intent = TestHelper.nextStarted();
        assertEquals(TradeRecordActivity.class.getName(), intent.getComponent().getClassName());
        TradeRecordActivity activity = Robolectric.buildActivity(TradeRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.trade_record_list);

        BaseQuickAdapter<?, ?> records = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // At least four rows are needed: the three goods on sale and the one that was sold.
        Await.until(() -> records.getData().size() >= 4);
        List<Integer> types = new ArrayList<>();
        for (Object item : records.getData()) {
            types.add(((MultiItemEntity) item).getItemType());
        }
        // Item types in list order: three rows of one type, then the sold record with another type
        // last.
        assertEquals(List.of(305, 305, 305, 303), types);
        View first = TestHelper.row(list, 0);
        // The top row is the newest sale and is still on sale.
        assertEquals("星辰远征 开局号 送金币", ((TextView) first.findViewById(R.id.sale_record_title)).getText().toString());
        assertEquals("出售中", ((TextView) first.findViewById(R.id.sale_record_state)).getText().toString());
        View sold = TestHelper.row(list, 3);
        assertEquals("已售出", ((TextView) sold.findViewById(R.id.sale_record_state)).getText().toString());

        activity.findViewById(R.id.trade_record_tab_income).performClick();
        // The tab is marked selected at once on click, before its data has loaded.
        assertTrue(activity.findViewById(R.id.trade_record_tab_income).isSelected());
        BaseQuickAdapter<?, ?> income = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Exactly one income row, for the only goods sold.
        Await.until(() -> income.getData().size() == 1);
        View row = TestHelper.row(list, 0);
        assertEquals("三国谋略 名将收集号", ((TextView) row.findViewById(R.id.income_history_title)).getText().toString());
        // The sale price 168 is shown with a plus sign, a yuan sign and two decimals.
        assertEquals("+¥168.00", ((TextView) row.findViewById(R.id.income_history_amount)).getText().toString());
    }

    @Test
    public void recordsLoggedOutAskToLogIn() {
        UserInfoManager.logout();
        // The page is built with no Intent while logged out, and it asks for a login in a dialog.
        Robolectric.buildActivity(TradeRecordActivity.class).setup();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestHelper.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请重新登录"));
    }
}
