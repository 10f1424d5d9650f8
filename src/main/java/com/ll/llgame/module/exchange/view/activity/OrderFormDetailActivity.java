/*
 * Lets the user order one goods item. onCreate loads the goods detail through GoodsRequests, fills
 * the list with AccountDetailPresenter.goodsRows and blocks the buy button when the goods are not
 * on sale. A buy tap either opens payment for the current order or submits a new one through the
 * inherited orderPresenter. showOrder spots a new order id and goes straight to
 * PayAccountActivity, while onResume refreshes an existing order so the button is up to date on
 * return from payment.
 */
package com.ll.llgame.module.exchange.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityOrderFormDetailBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.adapter.AccountInfoAdapter;
import com.ll.llgame.module.exchange.contract.PurchaseContract;
import com.ll.llgame.module.exchange.presenter.AccountDetailPresenter;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order form of one goods item: the goods, a remark for the seller and the buy button. The first
 * tap places the order (its payment countdown starts), the next ones open its payment. Extra:
 * INTENT_KEY_OF_GOODS_ID.
 */
public class OrderFormDetailActivity extends BaseOrderActivity implements PurchaseContract.View {

    public static final String INTENT_KEY_OF_GOODS_ID = "INTENT_KEY_OF_GOODS_ID";

    private ActivityOrderFormDetailBinding binding;
    private AccountInfoAdapter adapter;
    private long goodsId;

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

        goodsId = getIntent().getLongExtra(INTENT_KEY_OF_GOODS_ID, 0);
        adapter = new AccountInfoAdapter();
        initOrderViews(binding.orderFormBack, binding.orderFormList, adapter, binding.orderFormBuyButton, null);
        // Starting in state 1 with no order means the first tap reaches submitOrder.
        binding.orderFormBuyButton.setBtnState(1);
        binding.orderFormBuyButton.setClickCallback(this::onBuyClick);

        boolean sent = GoodsRequests.requestGoodsDetail(goodsId, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                TradeProto.AccountInfo info = (TradeProto.AccountInfo) result.data;
                showInfo(info);
                showStatus(info.getStatus());
            }

            @Override
            public void onFailure(RequestResult result) {
                // Code 1001 opens the login dialog; every other failure shows the no-network text.
                if (result.code == 1001) {
                    DialogHelper.showLoginDialog(OrderFormDetailActivity.this);
                } else {
                    showMessage(getString(R.string.gp_game_no_net));
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        if (!sent) {
            showMessage(getString(R.string.gp_game_no_net));
        }
    }

    private void onBuyClick() {
        // Payment opens only for an existing order whose button is in state 1. With no order, or
        // another state such as 4 after an AccountPayFailedEvent, a new order is submitted.
        if (order != null && binding.orderFormBuyButton.getBtnState() == 1) {
            PayAccountActivity.start(this, order.getOrderId());
            return;
        }
        // No order yet, or the last one expired: a new order is placed.
        showLoadingDialog();
        // The goods id goes as a string with the trimmed remark, and 0 is passed unchanged; the
        // outcome returns through showOrder or showMessage.
        orderPresenter.submitOrder(String.valueOf(goodsId), 0,
                binding.orderFormRemark.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (order != null) {
            // With no order placed yet, there is nothing to refresh.
            orderPresenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownTimeEvent(AccountEvents.AccountPayFailedEvent event) {
        // After the countdown failure the button moves to state 4, so the next tap places a new
        // order.
        binding.orderFormBuyButton.setBtnState(4);
    }

    @Override
    public void showOrder(TradeProto.OrderInfo newOrder) {
        // Worked out before super.showOrder replaces order. It is true for the first order and
        // whenever the id changes, so a refresh that returns the same id does not open payment a
        // second time.
        boolean placed = order == null || !order.getOrderId().equals(newOrder.getOrderId());
        super.showOrder(newOrder);
        if (placed && newOrder.getState() == 1) {
            ToastUtil.show(R.string.order_form_submitted);
            PayAccountActivity.start(this, newOrder.getOrderId());
        }
    }

    @Override
    public void showInfo(TradeProto.AccountInfo info) {
        adapter.setNewData(AccountDetailPresenter.goodsRows(info));
    }

    /**
     * Goods no longer on sale (2 sold, 3 off the shelf) cannot be ordered.
     */
    @Override
    public void showStatus(int status) {
        // Only before an order exists; clearing the callback makes later buy taps do nothing,
        // while an existing order keeps its button working.
        if (status != 1 && order == null) {
            binding.orderFormBuyButton.clearClickCallback();
            ToastUtil.show(status == 2 ? R.string.account_detail_sold : R.string.account_detail_off_shelf);
        }
    }

    @Override
    public void showMessage(String message) {
        // Also closes the loading dialog opened by onBuyClick.
        hideLoading();
        ToastUtil.show(message);
    }
}
