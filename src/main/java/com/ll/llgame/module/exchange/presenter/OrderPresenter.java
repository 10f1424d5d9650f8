/*
 * Creates an order or reads one back and shows it on the view, sharing one reply path between both
 * calls. submitOrder turns platformId into the goods id and sends createOrder. refresh asks for
 * the order whose id the presenter holds. Every success stores the returned order id, so a refresh
 * after submitOrder reads the order just created. Every failure ends in onFailed, which picks a
 * login dialog, the server's message or a no-network toast.
 */
package com.ll.llgame.module.exchange.presenter;

import android.text.TextUtils;

import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.exchange.contract.OrderContract;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.ToastUtil;

/**
 * One order: placed with submitOrder (platformId is the goods id), read again with refresh.
 */
public class OrderPresenter implements OrderContract.Presenter {

    private OrderContract.View view;
    private String orderId;

    public OrderPresenter(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void attachView(OrderContract.View view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // A presenter built with a null id has nothing to refresh until a successful submitOrder
        // stores one.
        if (orderId == null) {
            return;
        }
        if (!GoodsRequests.requestOrder(orderId, new OrderCallback())) {
            // -1 and a null message fall through to the no-network toast in onFailed.
            onFailed(-1, null);
        }
    }

    /**
     * account is not read: the order is for the user of the session.
     */
    @Override
    public void submitOrder(String platformId, int account, String remark) {
        // platformId must be a decimal number, or Long.parseLong throws NumberFormatException
        // before anything is sent.
        if (!GoodsRequests.createOrder(Long.parseLong(platformId), remark, new OrderCallback())) {
            onFailed(-1, null);
        }
    }

    /**
     * The view's loading state is cleared first. A 1001 code asks for a login, and any other code
     * shows the message or, when it is empty, the no-network text.
     */
    private void onFailed(int code, String message) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (code == 1001) {
            DialogHelper.showLoginDialog(ActivityStackManager.getInstance().getTopActivity());
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        } else {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    private class OrderCallback implements RequestCallback {
        @Override
        public void onSuccess(RequestResult result) {
            if (view == null) {
                return;
            }
            TradeProto.OrderInfo order = (TradeProto.OrderInfo) result.data;
            // Keeps the server's id so later refresh calls read this same order.
            orderId = order.getOrderId();
            view.hideLoading();
            view.showOrder(order);
        }

        @Override
        public void onFailure(RequestResult result) {
            onFailed(result.code, result.msg);
        }

        @Override
        public void onProgress(int current, int total) {
        }
    }
}
