/*
 * Renders GameVoucherActivity in its two modes, a game's voucher list opened with a name, package
 * and id, and the user's own list, and checks what each row shows. In both modes row 0 is a fund
 * card. The game list follows it with vouchers and an end-of-list row. The user's list follows it
 * with an empty tip, or with a card row that has its own view holder. Rows are read through
 * TestHelper once Await.until sees the adapter data loaded.
 */
package com.ll.llgame.module.voucher.view.activity;

import static com.ll.llgame.TestHelper.host;
import static com.ll.llgame.TestHelper.row;
import static com.ll.llgame.TestHelper.startNext;
import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.module.voucher.view.adapter.holder.GuobiCardViewHolder;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The voucher screen (V2): a game's vouchers after its fund card, with their claim buttons, and the
 * user's own vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class GameVoucherActivityTest {

    @Test
    public void gameVouchersShowFundCardThenVouchersWithClaimButtonsAndEndOfList() {
        // Logged out, the game list still loads and its buttons still read as claimable.
        UserInfoManager.logout();
        host();
        PageRouter.openVoucherList("星辰远征", "com.example.xingchen", "1001");
        GameVoucherActivity screen = startNext(GameVoucherActivity.class);
        RecyclerView list = screen.findViewById(R.id.game_voucher_list);
        VoucherAdapter adapter = (VoucherAdapter) list.getAdapter();
        // Three data items render as four rows: the end-of-list row read at position 3 is not part
        // of getData().
        Await.until(() -> adapter.getData().size() == 3);

        assertTrue(texts(screen.findViewById(R.id.game_voucher_title_bar)).contains("星辰远征代金券"));
        String fund = texts(row(list, 0));
        assertTrue(fund, fund.contains("星辰远征周卡") && fund.contains("6元"));
        assertTrue(texts(row(list, 1)).contains("星辰远征代金券"));
        assertEquals("领取", ((TextView) row(list, 1).findViewById(R.id.voucher_button)).getText().toString());
        // The second voucher is sold out. Its button shows the sold-out text and is disabled, so a
        // tap does nothing.
        TextView soldOut = row(list, 2).findViewById(R.id.voucher_button);
        assertTrue(texts(row(list, 2)).contains("星辰远征周末券"));
        assertEquals("已领完", soldOut.getText().toString());
        assertFalse(soldOut.isEnabled());
        // Fewer than a page came: the list ends and asks for no further page.
        assertEquals("没有更多了", ((TextView) row(list, 3)).getText().toString());

        // The title passed to the web page differs from the card name shown in the row, so the
        // intent extra is checked on its own.
        row(list, 0).performClick();
        assertEquals("月卡", startNext(SimpleWebViewActivity.class).getIntent()
                .getStringExtra(SimpleWebViewActivity.INTENT_KEY_OF_TITLE));
    }

    @Test
    public void myVouchersWithNoneShowGuobiFundCardAndNoVoucherTip() {
        // A new user owns no vouchers, so the list holds only the fund card and the empty tip.
        TestHelper.loginNewUser();
        host();
        PageRouter.openMyVoucher();
        GameVoucherActivity screen = startNext(GameVoucherActivity.class);
        RecyclerView list = screen.findViewById(R.id.game_voucher_list);
        VoucherAdapter adapter = (VoucherAdapter) list.getAdapter();
        Await.until(() -> adapter.getData().size() == 2);

        assertTrue(texts(screen.findViewById(R.id.game_voucher_title_bar)).contains("我的代金券"));
        assertTrue(texts(row(list, 0)).contains("果币月卡"));
        assertTrue(texts(row(list, 1)).contains("您还没有代金券哦"));
    }

    @Test
    public void myVouchersShowTheGuobiCardAsACardWithWhatIsLeft() {
        // player01 owns a card with two spends; BaseVoucherDetailActivityTest reads the same
        // account.
        TestHelper.login("player01", "123456");
        host();
        PageRouter.openMyVoucher();
        RecyclerView list = startNext(GameVoucherActivity.class).findViewById(R.id.game_voucher_list);
        View card = TestHelper.rowShowing(list, 40000, "果币卡");
        // The card row (type 4): face value 50, 12 + 8 spent.
        assertTrue(list.getChildViewHolder(card) instanceof GuobiCardViewHolder);
        // The amount is shown with two decimals, so the 30 left reads as 30.00.
        assertEquals("30.00", ((TextView) card.findViewById(R.id.tv_value_remain_money)).getText().toString());
    }
}
