/*
 * Drives AccountExchangeVerifyCodeActivity, opened through PageRouter.openSellAccountPage for
 * sub-account 500001, through an empty, a wrong and the right SMS code.
 */
package com.ll.llgame.module.exchange.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.game.proto.GameProto;
import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS check of a sale (player01, phone 13800000001: the code sent is 000001): an empty code
 * and a wrong code are refused on the page, the right one puts the sub-account up for sale.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountExchangeVerifyCodeActivityTest {

    @Test
    public void emptyAndWrongCodesAreRefusedAndTheRightCodeSellsTheAccount() {
        TestHelper.login("player01", "123456");
        Robolectric.buildActivity(Activity.class).setup();
        // Clears earlier starts so nextStarted returns the verify-code page's intent.
        TestHelper.clearStarted();
        PageRouter.openSellAccountPage(null, GameProto.GameUin.newBuilder().setId(500001).setName("星海小号1").build());
        Intent intent = TestHelper.nextStarted();
        AccountExchangeVerifyCodeActivity activity =
                Robolectric.buildActivity(AccountExchangeVerifyCodeActivity.class, intent).setup().get();
        ViewGroup codeInput = activity.findViewById(R.id.code_input);
        // The code field and the send button are found by position inside code_input, child 0 and
        // then child 1; a change to that layout's child order breaks these casts.
        EditText code = (EditText) codeInput.getChildAt(0);
        TextView send = (TextView) codeInput.getChildAt(1);

        activity.findViewById(R.id.confirm_button).performClick();
        // An empty code is refused on the spot, so the toast is read without waiting.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        send.performClick();
        // The disabled send button is taken as the sign that a code was requested before any code
        // is typed.
        Await.until(() -> !send.isEnabled());

        code.setText("123456");
        activity.findViewById(R.id.confirm_button).performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the page open for another try.
        assertFalse(activity.isFinishing());

        code.setText("000001");
        activity.findViewById(R.id.confirm_button).performClick();
        Await.until(activity::isFinishing);
        assertEquals("小号已提交出售", ShadowToast.getTextOfLatestToast());
    }
}
