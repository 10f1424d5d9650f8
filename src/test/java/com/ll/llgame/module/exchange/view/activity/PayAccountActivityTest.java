/*
 * Follows an account purchase from the goods detail page to the order form and then the payment
 * page, and checks the refusals on the way. orderForm builds the detail page for a goods id and
 * waits until it has loaded. It then clicks buy and builds the order form from the recorded
 * Intent, waiting for its rows. next takes one recorded start and asserts which page it targets.
 * Time on the payment page is moved with the main Looper's idleFor, which runs the countdown's
 * delayed messages. The countdown test uses BuyAccountButton on its own, placed in a host
 * Activity.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.exchange.view.widget.BuyAccountButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Buying: the detail's buy button opens the order form, its buy button places the order and opens
 * the payment page; the payment stand-in answers unpaid, and the order's countdown ends expired;
 * a countdown started again replaces the earlier one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAccountActivityTest {

    /**
     * Each call takes one recorded start, so calls must follow the order in which the pages were
     * opened.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = TestHelper.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static OrderFormDetailActivity orderForm(long goodsId) {
        Robolectric.buildActivity(Activity.class).setup();
        // Clearing after the plain Activity is built means the next recorded start comes from the
        // detail page's buy click.
        TestHelper.clearStarted();
        Intent detailIntent = new Intent().putExtra(AccountDetailActivity.INTENT_KEY_OF_GOODS_ID, goodsId);
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, detailIntent).setup().get();
        // The click waits for a loaded detail: an enabled buy button together with a non-empty
        // price.
        Await.until(() -> detail.findViewById(R.id.account_detail_buy).isEnabled()
                && ((TextView) detail.findViewById(R.id.account_detail_price)).getText().length() > 0);
        detail.findViewById(R.id.account_detail_buy).performClick();
        Intent intent = next(OrderFormDetailActivity.class);
        // The goods id must reach the order form unchanged. 0 is only the default used when the
        // extra is missing.
        assertEquals(goodsId, intent.getLongExtra(OrderFormDetailActivity.INTENT_KEY_OF_GOODS_ID, 0));
        OrderFormDetailActivity form = Robolectric.buildActivity(OrderFormDetailActivity.class, intent).setup().get();
        RecyclerView rows = form.findViewById(R.id.order_form_list);
        // Returns once the order form's list has at least one row, so callers click its buy button
        // on loaded data.
        Await.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0);
        return form;
    }

    @Test
    public void orderIsPlacedAndPaidThroughTheStandInItStaysUnpaidUntilItExpires() {
        TestHelper.login("player01", "123456");
        OrderFormDetailActivity form = orderForm(300006);

        form.findViewById(R.id.buy_account_view).performClick();
        // The toast confirms that the order was accepted before the payment Intent is read.
        Await.until(() -> "订单已提交，请在有效时间内完成支付".equals(ShadowToast.getTextOfLatestToast()));
        Intent payIntent = next(PayAccountActivity.class);
        // The order id handed to the payment page begins with LL.
        assertTrue(payIntent.getStringExtra(PayAccountActivity.INTENT_KEY_OF_ORDER_ID).startsWith("LL"));

        PayAccountActivity pay = Robolectric.buildActivity(PayAccountActivity.class, payIntent).setup().get();
        RecyclerView rows = pay.findViewById(R.id.pay_account_list);
        // Three rows must be in the payment list before any time is advanced.
        Await.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);
        View button = pay.findViewById(R.id.pay_account_buy_button);
        TextView countDown = button.findViewById(R.id.buy_account_count_down_text);
        // Two seconds of Looper time let the countdown write its first remaining-time text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(countDown.getText().toString().startsWith("剩余支付时间"));

        button.findViewById(R.id.buy_account_view).performClick();
        TextView result = pay.findViewById(R.id.pay_account_result);
        Await.until(() -> result.getVisibility() == View.VISIBLE);
        // The pay click comes back unpaid: the result line shows 支付未完成 and the button text returns
        // to 立即购买.
        assertEquals("支付未完成", result.getText().toString());
        TextView buyText = button.findViewById(R.id.buy_account_btn);
        assertEquals("立即购买", buyText.getText().toString());

        // Sixteen minutes carries the countdown past the order's expiry. The button then shows
        // 订单已失效 and a toast asks for a new order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals("订单已失效", buyText.getText().toString());
        assertEquals("订单已超时，请重新下单", ShadowToast.getTextOfLatestToast());
    }

    /** The buy state shown again, as on each refresh of the order, keeps one countdown, which cancel stops. */
    @Test
    public void buyStateShownAgainKeepsOneCountdownThatCancelStops() {
        Activity host = TestHelper.host();
        BuyAccountButton button = new BuyAccountButton(host, null);
        host.setContentView(button);
        // The expiry is one minute ahead, and the two minutes idled later lie beyond it, so any
        // countdown still running would reach its end.
        button.setExpireTime(System.currentTimeMillis() + 60_000);
        button.setBtnState(1);
        // The same state is set twice. If the second call left the first countdown running beside
        // a new one, cancelCountDown would not stop both.
        button.setBtnState(1);
        button.cancelCountDown();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        TextView countDown = button.findViewById(R.id.buy_account_count_down_text);
        // After the idle the countdown text must not contain 支付失败. The assertion message carries
        // the text actually shown.
        assertFalse(countDown.getText().toString(), countDown.getText().toString().contains("支付失败"));
    }

    @Test
    public void orderingOnesOwnGoodsShowsTheServersRefusal() {
        TestHelper.login("player02", "abc12345");
        // player02 orders goods 300006, which the server holds as that player's own.
        OrderFormDetailActivity form = orderForm(300006);

        form.findViewById(R.id.buy_account_view).performClick();
        Await.until(() -> "不能购买自己的商品".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no page is started.
        assertEquals(null, TestHelper.nextStarted());
    }

    @Test
    public void orderingLoggedOutAsksToLogIn() {
        UserInfoManager.logout();
        // Goods 300005: the detail page and the order form still load while logged out, and only
        // placing the order asks for a login.
        OrderFormDetailActivity form = orderForm(300005);

        form.findViewById(R.id.buy_account_view).performClick();
        // Waits for a dialog that is showing and whose text contains the request to log in again.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestHelper.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请重新登录"));
        assertEquals(null, TestHelper.nextStarted());
    }
}
