/*
 * Walks a newly registered user from the sell-account page through the phone-gate dialog and the
 * bind-phone page, then back again. The sale list stays without an adapter until a phone is bound,
 * then loads and shows its empty-list row.
 */
package com.ll.llgame.module.account.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.exchange.view.activity.AccountForSaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone-binding page behind the exchange screens' phone gate (core LoginManager.startBindPhone),
 * driven against the stub server by a freshly registered user who has no phone yet.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void userWithoutPhoneBindsOneWithTheSmsCodeAndTheSellListLoads() {
        TestHelper.loginNewUser();
        TestHelper.host();
        PageRouter.openSellAccount(1001);
        AccountForSaleActivity sale = TestHelper.startNext(AccountForSaleActivity.class);
        RecyclerView list = sale.findViewById(R.id.recycler_view);
        // No adapter means the list was not loaded while the user has no phone.
        assertNull(list.getAdapter());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BindPhoneActivity page = TestHelper.startNext(BindPhoneActivity.class);

        // An eleven-digit number built from System.nanoTime, so it differs from run to run; for
        // example, a remainder of 4567 gives 13700004567.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        ((EditText) page.findViewById(R.id.bind_phone_number)).setText(phone);
        page.findViewById(R.id.bind_phone_send_code).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.bind_phone_code)).setText(phone.substring(6));
        page.findViewById(R.id.bind_phone_btn).performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // A refused code leaves the bind page open and the sale list still unloaded.
        assertNull(list.getAdapter());

        ((EditText) page.findViewById(R.id.bind_phone_code)).setText(phone.substring(5));
        page.findViewById(R.id.bind_phone_btn).performClick();
        Await.until(page::isFinishing);

        assertEquals(phone, UserInfoManager.getInstance().getPhoneNum());
        // Binding returns to the sale page, which is still open, and its list then loads.
        assertFalse(sale.isFinishing());
        TestHelper.rowShowing(list, 2000, "您暂时没有可出售的小号");
    }
}
