/*
 * Pays one order with the method held in method and reports the outcome twice: a PayResult for the
 * view and a success or failure for sdkCallback. setPayOptions must run before submitPay to choose
 * a method; otherwise method stays 0. selectPayMethod can then switch to another offered method.
 * The amount sent is the goods price taken from the AccountInfo passed to submitPay.
 */
package com.ll.llgame.module.exchange.presenter;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.contract.PayContract;
import com.ll.llgame.pay.PayStandIn;
import com.xxlib.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays one order with the chosen method through the payment SDK (its stand-in answers unpaid).
 * The view gets the PayResult; sdkCallback gets an empty list when paid, a failure otherwise.
 */
public class PayPresenter implements PayContract.Presenter {

    private PayContract.View view;
    private final String orderId;
    private List<Integer> options = new ArrayList<>();
    private int method;

    public PayPresenter(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void attachView(PayContract.View view) {
        this.view = view;
    }

    @Override
    public void submitPay(final OnLoadDataCompleteCallback<MultiItemEntity> sdkCallback, TradeProto.AccountInfo info) {
        // PayStandIn.pay answers through the lambda with the order id and whether it was paid.
        PayStandIn.pay(orderId, method, info.getGoods().getPrice(), (payOrderId, paid) -> {
            // After the view is gone, neither the view nor sdkCallback hears of the result.
            if (view == null) {
                return;
            }
            view.hideLoading();
            view.showPayResult(TradeProto.PayResult.newBuilder().setOrderId(payOrderId).setPaid(paid)
                    .setMessage(AppContext.getContext().getString(paid ? R.string.account_pay_success
                            : R.string.account_pay_unpaid)).build());
            // A paid order sends an empty item list as success; anything else counts as a failure.
            if (paid) {
                sdkCallback.onSuccess(new ArrayList<MultiItemEntity>());
            } else {
                sdkCallback.onFailure();
            }
        });
    }

    /**
     * The first option is chosen until selectPayMethod picks another. remain is shown by the
     * method row, not used here.
     */
    @Override
    public void setPayOptions(List<Integer> options, String remain) {
        this.options = options;
        // With options [3, 1], method becomes 3. An empty list leaves 0.
        method = options.isEmpty() ? 0 : options.get(0);
    }

    @Override
    public void selectPayMethod(String method) {
        // The argument must be a decimal number, or parseInt throws. With options [1, 3], "2" is
        // ignored and method keeps its value.
        int chosen = Integer.parseInt(method);
        if (options.contains(chosen)) {
            this.method = chosen;
        }
    }
}
