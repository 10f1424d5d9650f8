/*
 * Drives the sell-account page for a logged-in player through the router and checks one sellable
 * sub-account and one game whose accounts are blocked. open builds a plain Activity, clears the
 * recorded starts so that the next recorded start is the router's, and then builds the page from
 * that exact Intent. positionOf finds a sub-account row by name in the adapter's flat data, which
 * holds the group row first and its children after it. Each test waits until the list holds more
 * than the group row before it reads any rows.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.GameProto;
import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.exchange.model.SaleAccountGroup;
import com.ll.llgame.module.exchange.model.SellAccountItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Selling a sub-account (stubs/data/exchange.txtpb, player01): the game's group with its
 * sub-accounts, the spending still needed where too little was spent, the sellers notice, then the
 * SMS check page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountForSaleActivityTest {

    private static AccountForSaleActivity open(long gameId) {
        Robolectric.buildActivity(Activity.class).setup();
        TestHelper.clearStarted();
        PageRouter.openSellAccount(gameId);
        // nextStarted gives the Intent the router started. The class check stops the test at once
        // if the router opened some other page.
        Intent intent = TestHelper.nextStarted();
        assertEquals(AccountForSaleActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the page through create, start and resume, so its list load has already begun
        // when the caller starts waiting.
        return Robolectric.buildActivity(AccountForSaleActivity.class, intent).setup().get();
    }

    /**
     * This is a linear scan over the adapter data in which only SellAccountItem rows can match, so
     * group rows are never returned. -1 means that no child has that name.
     */
    private static int positionOf(BaseQuickAdapter<?, ?> adapter, String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof SellAccountItem && ((SellAccountItem) item).getGameUin().getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sellingASubAccountPassesTheSellersNoticeToTheSmsCheck() throws Exception {
        TestHelper.login("player01", "123456");
        AccountForSaleActivity activity = open(1001);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A size above 1 means at least one child row follows the group row. A size of 1 would be
        // the group alone.
        Await.until(() -> adapter.getData().size() > 1);

        assertTrue(adapter.getData().get(0) instanceof SaleAccountGroup);
        // The group is checked first because positionOf only sees rows that are present in the
        // flat data.
        assertTrue(((SaleAccountGroup) adapter.getData().get(0)).isExpanded());
        int child = positionOf(adapter, "星海小号2");
        assertTrue(child > 0);
        View row = TestHelper.row(list, child);
        assertEquals("星海小号2", ((TextView) row.findViewById(R.id.child_name)).getText().toString());

        row.findViewById(R.id.child_sell_btn).performClick();
        ViewGroup content = activity.findViewById(R.id.content_layout);
        View agree = content.findViewById(R.id.sellers_notice_agree);
        assertTrue(((TextView) content.findViewById(R.id.seller_notice)).getText().toString().contains("出售的小号"));
        // The notice appears inside content_layout, not as a new page, so no start is recorded
        // before the agree button is clicked.
        assertNull(TestHelper.nextStarted());

        agree.performClick();
        // After agreeing, the notice is no longer in content_layout, so the lookup returns null.
        assertNull(content.findViewById(R.id.sellers_notice_agree));
        Intent verify = TestHelper.nextStarted();
        assertEquals(AccountExchangeVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        // The chosen sub-account travels as serialized GameUin bytes, and parsing them back must
        // give the clicked row's id.
        assertEquals(500002L, GameProto.GameUin.parseFrom(
                verify.getByteArrayExtra("INTENT_KEY_OF_ACCOUNT_GAME_UIN")).getId());
        assertEquals(1, verify.getIntExtra("INTENT_KEY_OF_CODE_TYPE", -1));
    }

    @Test
    public void gameWithTooLittleSpentShowsWhatIsStillNeededAndItsAccountsCannotBeSold() {
        TestHelper.login("player01", "123456");
        AccountForSaleActivity activity = open(1002); // 50 required, 6 spent
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Await.until(() -> adapter.getData().size() > 1);

        TextView required = TestHelper.row(list, 0).findViewById(R.id.holder_account_for_sale_require_money);
        assertEquals(View.VISIBLE, required.getVisibility());
        // 44.00 is the shortfall 50 − 6 from the figures noted above, shown with two decimals. The
        // first argument is the failure message, so a mismatch prints the shown text.
        assertTrue(required.getText().toString(), required.getText().toString().contains("44.00"));
        View sell = TestHelper.row(list, positionOf(adapter, "剑影小号1")).findViewById(R.id.child_sell_btn);
        assertFalse(sell.isClickable());
    }
}
