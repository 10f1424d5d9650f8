/*
 * Pays one order identified by the string id in the intent. onCreate sets up the order views and a
 * PayPresenter with that id, then refreshes the order behind a loading dialog. Each showOrder
 * rebuilds the rows (goods, payment methods, tip), passes the pay options and remaining amount to
 * the pay presenter, and then lets the base update the countdown button. A pay tap submits only
 * while an order is present and the button is in state 1; a successful submit stops the countdown
 * and sets state 2.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityPayAccountBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.adapter.AccountPayAdapter;
import com.ll.llgame.module.exchange.contract.PayContract;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.ll.llgame.module.exchange.model.PayMethodItem;
import com.ll.llgame.module.exchange.model.PayTipItem;
import com.ll.llgame.module.exchange.presenter.PayPresenter;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment of one order: the goods, the payment methods and the pay button with the order's
 * countdown. Extra: INTENT_KEY_OF_ORDER_ID.
 */
public class PayAccountActivity extends BaseOrderActivity implements PayContract.View {

    public static final String INTENT_KEY_OF_ORDER_ID = "INTENT_KEY_OF_ORDER_ID";

    private ActivityPayAccountBinding binding;
    private PayContract.Presenter payPresenter;
    private AccountPayAdapter adapter;
    private PayMethodItem payMethodItem;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, PayAccountActivity.class);
        intent.putExtra(INTENT_KEY_OF_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String orderId = getIntent().getStringExtra(INTENT_KEY_OF_ORDER_ID);
        adapter = new AccountPayAdapter();
        initOrderViews(binding.payAccountBack, binding.payAccountList, adapter, binding.payAccountBuyButton, orderId);
        binding.payAccountBuyButton.setClickCallback(this::onPayClick);

        payPresenter = new PayPresenter(orderId);
        payPresenter.attachView(this);
        showLoadingDialog();
        // The order arrives later through showOrder, and until then order is null, so pay taps are
        // ignored.
        orderPresenter.refresh();
    }

    private void onPayClick() {
        // State 1 is waiting for payment; in every other state the tap is ignored.
        if (order == null || binding.payAccountBuyButton.getBtnState() != 1) {
            return;
        }
        showLoadingDialog();
        // The returned list is not read. onFailure does nothing, so after a failed submit the
        // button keeps its state and countdown.
        payPresenter.submitPay(new OnLoadDataCompleteCallback<MultiItemEntity>() {
            @Override
            public void onSuccess(List<?> list) {
                binding.payAccountBuyButton.cancelCountDown();
                binding.payAccountBuyButton.setBtnState(2);
            }

            @Override
            public void onFailure() {
            }
        }, order.getAccount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountPaymentCheckMethodEvent(AccountEvents.AccountPaymentCheckMethodEvent event) {
        // Forwards the method chosen in the current PayMethodItem; before the first order there is
        // no item, and the event is ignored.
        if (payMethodItem != null) {
            payPresenter.selectPayMethod(payMethodItem.getSelectedMethod());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownTimeEvent(AccountEvents.AccountPayFailedEvent event) {
        binding.payAccountBuyButton.setBtnState(4);
        ToastUtil.show(R.string.account_pay_expired);
    }

    @Override
    public void showOrder(TradeProto.OrderInfo newOrder) {
        // A new item is built on every order update, so the event handler above always reads the
        // latest one.
        payMethodItem = new PayMethodItem(newOrder.getPayOptionsList(), newOrder.getRemain());
        payPresenter.setPayOptions(newOrder.getPayOptionsList(), newOrder.getRemain());
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(new AccountDetailItem(101, newOrder.getAccount()));
        rows.add(payMethodItem);
        rows.add(new PayTipItem());
        adapter.setNewData(rows);
        // Called last, so the rows are in place before the base sets the button's countdown and
        // state.
        super.showOrder(newOrder);
    }

    @Override
    public void showPayResult(TradeProto.PayResult result) {
        binding.payAccountResult.setVisibility(View.VISIBLE);
        binding.payAccountResult.setText(result.getMessage());
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showRetry() {
        // The loading dialog is closed and the no-network toast shown.
        hideLoading();
        ToastUtil.show(R.string.gp_game_no_net);
    }

    /**
     * The order's state: 1 waiting for payment (countdown), 2 paid, 4 expired.
     */
    @Override
    public void showStatus(int status) {
        binding.payAccountBuyButton.setBtnState(status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base has stopped the countdown and unregistered.
        adapter.release();
    }
}
