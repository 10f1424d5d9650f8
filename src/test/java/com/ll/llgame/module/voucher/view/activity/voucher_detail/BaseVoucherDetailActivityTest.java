/*
 * Opens BaseVoucherDetailActivity and checks its list. The detail is reached by tapping a voucher
 * row or through PageRouter.openVoucher. Row 0 shows the remaining amount, and any further rows
 * are the voucher's spend records. Three cases are covered: a fresh voucher with no records, the
 * card of an account with two spends, and an id the server does not know, which leaves a retry
 * prompt.
 */
package com.ll.llgame.module.voucher.view.activity.voucher_detail;

import static com.ll.llgame.TestHelper.host;
import static com.ll.llgame.TestHelper.layout;
import static com.ll.llgame.TestHelper.row;
import static com.ll.llgame.TestHelper.startNext;
import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.VoucherProto;
import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.voucher.view.activity.GameVoucherActivity;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voucher detail (V3): the remaining amount row, then the spend records. */
@RunWith(RobolectricTestRunner.class)
public class BaseVoucherDetailActivityTest {

    @Test
    public void tappedVoucherOpensDetailWithItsRemainingAmount() {
        TestHelper.loginNewUser();
        host();
        PageRouter.openVoucherList("星辰远征", "com.example.xingchen", "1001");
        GameVoucherActivity screen = startNext(GameVoucherActivity.class);
        RecyclerView list = screen.findViewById(R.id.game_voucher_list);
        Await.until(() -> ((VoucherAdapter) list.getAdapter()).getData().size() == 3);

        // Tapping the root layout, not the claim button, opens the detail without making a claim.
        row(list, 1).findViewById(R.id.root_voucher_layout).performClick();
        BaseVoucherDetailActivity detail = startNext(BaseVoucherDetailActivity.class);
        RecyclerView details = detail.findViewById(R.id.voucher_detail_list);
        VoucherAdapter adapter = (VoucherAdapter) details.getAdapter();
        // Waits for any data, because the exact count is what the next assertion checks.
        Await.until(() -> !adapter.getData().isEmpty());

        assertTrue(texts(detail.findViewById(R.id.voucher_detail_title_bar)).contains("星辰远征代金券"));
        // Face value 5, nothing spent by this new user: no records.
        assertEquals(1, adapter.getData().size());
        assertTrue(texts(row(details, 0)).contains("5元"));
    }

    @Test
    public void guobiCardDetailShowsWhatIsLeftThenItsSpendsNewestFirst() {
        TestHelper.login("player01", "123456");
        host();
        PageRouter.openMyVoucher();
        RecyclerView list = startNext(GameVoucherActivity.class).findViewById(R.id.game_voucher_list);
        TestHelper.rowShowing(list, 40000, "果币卡").performClick();
        RecyclerView details = startNext(BaseVoucherDetailActivity.class).findViewById(R.id.voucher_detail_list);
        // Three items: the remaining amount, then the two spend records.
        Await.until(() -> ((VoucherAdapter) details.getAdapter()).getData().size() == 3);

        // The detail shows the same 30 that the list row showed as 30.00.
        assertTrue(texts(row(details, 0)).contains("30元"));
        // The 8.00 spend is the newer one, so it comes first. Both spends are shown as negative
        // amounts.
        assertTrue(texts(row(details, 1)).contains("剑影江湖 充值") && texts(row(details, 1)).contains("-8.00"));
        assertTrue(texts(row(details, 2)).contains("星辰远征 充值") && texts(row(details, 2)).contains("-12.00"));
    }

    @Test
    public void detailOfUnknownVoucherShowsLoadFailure() {
        TestHelper.loginNewUser();
        host();
        // A voucher built by hand with an id the server has no voucher for; only type, id and
        // title are set.
        PageRouter.openVoucher(new VoucherData(1, VoucherProto.VoucherInfo.newBuilder().setId(424242)
                .setTitle("未知券").build()));
        BaseVoucherDetailActivity detail = startNext(BaseVoucherDetailActivity.class);
        RecyclerView details = detail.findViewById(R.id.voucher_detail_list);

        // The failure shows up as tap-to-retry text in the list's layout, not as data rows or a
        // toast.
        Await.until(() -> texts(layout(details)).contains("加载失败，点击重试"));
    }
}
