/*
 * Drives the voucher claim flow from end to end under Robolectric. Each test logs in a fresh user
 * and starts the host activity. It then claims either by tapping a row of the game voucher list or
 * by calling the VoucherManager singleton directly with hand-built VoucherData. Outcomes are read
 * from the last dialog shown, the latest toast, and the coupon state that
 * VoucherData.getCouponState reports after the manager has handled the reply. Replies arrive
 * asynchronously, so every check is preceded by a polling wait.
 */
package com.ll.llgame.module.voucher.manager;

import static com.ll.llgame.TestHelper.awaitDialog;
import static com.ll.llgame.TestHelper.host;
import static com.ll.llgame.TestHelper.row;
import static com.ll.llgame.TestHelper.startNext;
import static com.ll.llgame.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Claiming vouchers (V1): the success dialog and the row marked claimed, the refusals by result
 * code, the VIP dialog, and the game-wide claim of the game detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherManagerTest {

    /**
     * Voucher ids the server knows. The trailing notes say what a claim of each one meets, and
     * claimable() puts the same value in both id and voucherId.
     */
    private static final long VOUCHER_STAR = 3;      // game 1001, plenty left
    private static final long VOUCHER_SOLD_OUT = 6;  // none left
    private static final long VOUCHER_VIP3 = 5;      // VIP3 and above
    private static final long VOUCHER_EXPIRED = 7;   // campaign over

    @Test
    public void claimTapShowsSuccessDialogMarksRowClaimedAndLeadsToMyVouchers() {
        // A fresh user per test means the first claim of VOUCHER_STAR succeeds instead of being
        // refused as already claimed by an earlier test.
        TestHelper.loginNewUser();
        host();
        PageRouter.openVoucherList("星辰远征", "com.example.xingchen", "1001");
        GameVoucherActivity screen = startNext(GameVoucherActivity.class);
        RecyclerView list = screen.findViewById(R.id.game_voucher_list);
        VoucherAdapter adapter = (VoucherAdapter) list.getAdapter();
        // Three items: the fund card in row 0 and two vouchers. Row 1 is therefore the first
        // voucher, the one with a claim button.
        Await.until(() -> adapter.getData().size() == 3);
        TextView button = row(list, 1).findViewById(R.id.voucher_button);
        assertEquals("领取", button.getText().toString());

        button.performClick();
        // The claim reply is asynchronous, so the dialog is polled for instead of read right after
        // the click.
        Dialog dialog = awaitDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("领取成功") && shown.contains("已发放到您的账户，可在我的代金券中查看"));
        // The DataChangeEvent redraws the row from the claimed voucher.
        assertEquals("已领取", ((TextView) row(list, 1).findViewById(R.id.voucher_button)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the user's own voucher list in a new GameVoucherActivity. Its
        // two items are the fund card and the voucher just claimed.
        GameVoucherActivity mine = startNext(GameVoucherActivity.class);
        RecyclerView myList = mine.findViewById(R.id.game_voucher_list);
        Await.until(() -> ((VoucherAdapter) myList.getAdapter()).getData().size() == 2);
        assertTrue(texts(row(myList, 1)).contains("星辰远征代金券"));
    }

    @Test
    public void refusedClaimsToastWhatTheirResultCodeSaysAndUpdateTheVoucher() {
        TestHelper.loginNewUser();
        host();
        VoucherManager manager = VoucherManager.Companion.getManagerLazy();

        // Every voucher here starts at status 0, so the state read afterwards is set only by how
        // the manager handled the refusal.
        VoucherData soldOut = claimable(VOUCHER_SOLD_OUT);
        manager.onReceiveClick(soldOut);
        awaitToast("来晚了，代金券被抢光了哦~");
        // The refusal writes state 3 into the very VoucherData object that was passed to
        // onReceiveClick.
        assertEquals(3, VoucherData.getCouponState(soldOut));

        VoucherData expired = claimable(VOUCHER_EXPIRED);
        manager.onReceiveClick(expired);
        awaitToast("该代金券已经过期了~");
        assertEquals(4, VoucherData.getCouponState(expired));

        // The first claim of VOUCHER_STAR for this user succeeds and opens the success dialog,
        // which is dismissed. The second claim, on a fresh status-0 object, is refused as already
        // claimed and leaves state 2.
        manager.onReceiveClick(claimable(VOUCHER_STAR));
        awaitDialog().dismiss();
        VoucherData again = claimable(VOUCHER_STAR);
        manager.onReceiveClick(again);
        awaitToast("您已经领取过了哦~");
        assertEquals(2, VoucherData.getCouponState(again));
    }

    @Test
    public void vipTooLowClaimIsRefusedWith1012ThenTapShowsVipDialog() {
        TestHelper.loginNewUser();
        host();
        VoucherData vip = claimable(VOUCHER_VIP3);
        // toBuilder keeps the id, voucherId, status and type from claimable() and only adds vip
        // level 3 before the proto is set back.
        vip.setData(vip.getData().toBuilder().setVipLevel(3).build());

        VoucherManager.Companion.getManagerLazy().onReceiveClick(vip);
        awaitToast("您的VIP等级不够哦~");
        // The refusal leaves state 1 on the object. The same object is then clicked again, and
        // this time a dialog is expected instead of a toast.
        assertEquals(1, VoucherData.getCouponState(vip));

        // Clears earlier dialogs, so any dialog found afterwards comes from this second click.
        ShadowDialog.reset();
        VoucherManager.Companion.getManagerLazy().onReceiveClick(vip);
        String shown = texts(awaitDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("VIP3及以上用户的专属代金券。您的等级暂不可领取哦"));
    }

    @Test
    public void gameClaimShowsSuccessDialogOrToastsRefusal() {
        TestHelper.loginNewUser();
        host();
        VoucherManager manager = VoucherManager.Companion.getManagerLazy();

        // receiveVoucher claims for a whole game id. 1001 has vouchers and gets the success
        // dialog; 424242 has none and gets a toast instead.
        manager.receiveVoucher(1001);
        String shown = texts(awaitDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("领取成功，可在我的-代金券查看"));

        manager.receiveVoucher(424242);
        awaitToast("暂无可领代金券");
    }

    /** The voucher as a list shows it while it can still be claimed (status 0). */
    private static VoucherData claimable(long voucherId) {
        return new VoucherData(1, VoucherProto.VoucherInfo.newBuilder().setId(voucherId).setVoucherId(voucherId)
                .setStatus(0).build());
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so the wait would pass at once if the previous toast
        // had the same text. The texts awaited within one test all differ.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
