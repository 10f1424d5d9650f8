package com.ll.llgame.module.exchange.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityOrderFormDetailBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.adapter.AccountInfoAdapter;
import com.ll.llgame.module.exchange.contract.OrderContract;
import com.ll.llgame.module.exchange.contract.PurchaseContract;
import com.ll.llgame.module.exchange.presenter.AccountDetailPresenter;
import com.ll.llgame.module.exchange.presenter.OrderPresenter;
import com.ll.llgame.module.exchange.presenter.PurchasePresenter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogHelper;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order form of one goods item: the goods, a remark for the seller and the buy button. The first
 * tap places the order (its payment countdown starts), the next ones open its payment. Extra:
 * INTENT_KEY_OF_GOODS_ID.
 */
public class OrderFormDetailActivity extends BaseActivity implements OrderContract.View, PurchaseContract.View, BaseView {

    public static final String INTENT_KEY_OF_GOODS_ID = "INTENT_KEY_OF_GOODS_ID";

    private ActivityOrderFormDetailBinding binding;
    private PurchaseContract.Presenter purchasePresenter;
    private OrderContract.Presenter orderPresenter;
    private AccountInfoAdapter adapter;
    private Dialog loadingDialog;
    private long goodsId;
    private TradeProto.OrderInfo order;

    public static void start(Context context, long goodsId) {
        Intent intent = new Intent(context, OrderFormDetailActivity.class);
        intent.putExtra(INTENT_KEY_OF_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderFormDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        goodsId = getIntent().getLongExtra(INTENT_KEY_OF_GOODS_ID, 0);
        binding.orderFormBack.setOnClickListener(v -> finish());

        adapter = new AccountInfoAdapter();
        binding.orderFormList.setLayoutManager(new LinearLayoutManager(this));
        binding.orderFormList.setAdapter(adapter);

        binding.orderFormBuyButton.setBtnState(1);
        binding.orderFormBuyButton.setClickCallback(this::onBuyClick);

        purchasePresenter = new PurchasePresenter(goodsId);
        purchasePresenter.attachView(this);
        orderPresenter = new OrderPresenter(null);
        orderPresenter.attachView(this);
        purchasePresenter.refresh();
    }

    private void onBuyClick() {
        if (order != null && binding.orderFormBuyButton.getBtnState() == 1) {
            PayAccountActivity.start(this, order.getOrderId());
            return;
        }
        // No order yet, or the last one expired: a new order is placed.
        showLoading();
        orderPresenter.submitOrder(String.valueOf(goodsId), 0,
                binding.orderFormRemark.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (order != null) {
            orderPresenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownTimeEvent(AccountEvents.AccountPayFailedEvent event) {
        binding.orderFormBuyButton.setBtnState(4);
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void showOrder(TradeProto.OrderInfo newOrder) {
        boolean placed = order == null || !order.getOrderId().equals(newOrder.getOrderId());
        order = newOrder;
        binding.orderFormBuyButton.setExpireTime(newOrder.getExpireTime());
        binding.orderFormBuyButton.setBtnState(newOrder.getState());
        if (placed && newOrder.getState() == 1) {
            ToastUtil.show(R.string.order_form_submitted);
            PayAccountActivity.start(this, newOrder.getOrderId());
        }
    }

    @Override
    public void showInfo(TradeProto.AccountInfo info) {
        adapter.a(AccountDetailPresenter.goodsRows(info));
    }

    /**
     * Goods no longer on sale (2 sold, 3 off the shelf) cannot be ordered.
     */
    @Override
    public void showStatus(int status) {
        if (status != 1 && order == null) {
            binding.orderFormBuyButton.clearClickCallback();
            ToastUtil.show(status == 2 ? R.string.account_detail_sold : R.string.account_detail_off_shelf);
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.show(message);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.showLoadingDialog(this);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.orderFormBuyButton.cancelCountDown();
        binding.orderFormBuyButton.clearClickCallback();
        EventBus.getDefault().unregister(this);
        hideLoading();
    }
}
