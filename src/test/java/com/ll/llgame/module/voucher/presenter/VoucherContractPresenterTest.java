/*
 * Checks that tapping claim on the game voucher list while logged out opens LoginActivity and
 * finishes the voucher screen.
 */
package com.ll.llgame.module.voucher.presenter;

import static com.ll.llgame.TestHelper.host;
import static com.ll.llgame.TestHelper.row;
import static com.ll.llgame.TestHelper.startNext;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.account.view.activity.LoginActivity;
import com.ll.llgame.module.voucher.view.activity.GameVoucherActivity;
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voucher screen's claim presenter (V4): a logged-out claim opens login and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class VoucherContractPresenterTest {

    @Test
    public void claimTapWhenLoggedOutOpensLoginAndClosesVoucherScreen() {
        // The list loads without an account. Only the claim tap depends on the logged-out state.
        UserInfoManager.logout();
        host();
        PageRouter.openVoucherList("星辰远征", "com.example.xingchen", "1001");
        GameVoucherActivity screen = startNext(GameVoucherActivity.class);
        RecyclerView list = screen.findViewById(R.id.game_voucher_list);
        // Waits for the fund card and the two vouchers, so that row 1 holds a voucher with a claim
        // button.
        Await.until(() -> ((VoucherAdapter) list.getAdapter()).getData().size() == 3);

        row(list, 1).findViewById(R.id.voucher_button).performClick();

        // LoginActivity must be the next activity started, and by then the voucher screen must
        // already be finishing.
        startNext(LoginActivity.class);
        assertTrue(screen.isFinishing());
    }
}
