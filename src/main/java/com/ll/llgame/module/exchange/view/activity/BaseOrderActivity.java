/*
 * Shared base for the order form and payment pages. Subclasses call initOrderViews after
 * setContentView; it registers on EventBus, wires the back button and the list, keeps the buy
 * button, and creates the OrderPresenter for the given order id. showOrder stores the latest order
 * and passes its expire time and state to the button. onDestroy stops the countdown, drops the
 * click callback, unregisters and closes the loading dialog.
 */
package com.ll.llgame.module.exchange.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.TradeProto;
import com.ll.llgame.module.exchange.contract.OrderContract;
import com.ll.llgame.module.exchange.presenter.OrderPresenter;
import com.ll.llgame.module.exchange.view.widget.BuyAccountButton;
import com.ll.llgame.view.activity.BaseActivity;
import com.sdk.core.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the order form and the payment page: the back button, the goods list, the buy button
 * with the order's countdown, the order and its presenter, and the loading dialog.
 */
public abstract class BaseOrderActivity extends BaseActivity implements OrderContract.View {

    protected OrderContract.Presenter orderPresenter;
    /**
     * Null until the presenter first delivers an order; subclasses test it to know whether an
     * order exists.
     */
    protected TradeProto.OrderInfo order;
    private BuyAccountButton buyButton;

    /**
     * Called from onCreate once the content view is set; orderId is null while no order is placed.
     */
    protected void initOrderViews(View back, RecyclerView list, RecyclerView.Adapter<?> adapter,
                                  BuyAccountButton button, String orderId) {
        EventBus.getDefault().register(this);
        back.setOnClickListener(v -> finish());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        buyButton = button;
        // The presenter is bound to the order id given here; a null id is what the order form
        // passes before any order is placed.
        orderPresenter = new OrderPresenter(orderId);
        orderPresenter.attachView(this);
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void showOrder(TradeProto.OrderInfo newOrder) {
        order = newOrder;
        buyButton.setExpireTime(newOrder.getExpireTime());
        buyButton.setBtnState(newOrder.getState());
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // buyButton is assigned only in initOrderViews, so a subclass must have called it before
        // this teardown runs.
        buyButton.cancelCountDown();
        buyButton.clearClickCallback();
        EventBus.getDefault().unregister(this);
        hideLoading();
    }
}
