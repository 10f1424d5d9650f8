/*
 * Shows one goods item for sale. The presenter loads its info and status, which set the price and
 * turn buying and counter offers on or off; the list adapter then requests pages through the
 * presenter, and showList appends a detail row and the recommended goods. Counter offers sit in a
 * panel built on first open, whose adapter pages through GoodsRequests; the commit button posts a
 * CommitCounterOfferEvent that this activity receives on the main thread. Buying opens the order
 * form only while the stored info reports status 1, and the EventBus registration made in onCreate
 * is undone in onDestroy.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.ListProtos;
import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.ActivityAccountDetailBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.adapter.AccountDetailAdapter;
import com.ll.llgame.module.exchange.adapter.CounterOfferAdapter;
import com.ll.llgame.module.exchange.contract.AccountDetailContract;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.ll.llgame.module.exchange.model.CounterOfferItem;
import com.ll.llgame.module.exchange.presenter.AccountDetailPresenter;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.module.favorite.manager.FavoriteManager;
import com.ll.llgame.module.main.item.RankGroupItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogHelper;
import com.ll.llgame.view.widget.page.PageRequestCallback;
import com.sdk.core.mvp.BaseView;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods (account) detail: its rows, the recommended goods, favorite, counter offers and the way to
 * buying it. Extra: INTENT_KEY_OF_GOODS_ID, the goods id.
 */
public class AccountDetailActivity extends BaseActivity implements AccountDetailContract.View, BaseView {

    /**
     * The value put under this key is a long goods id; the other activities declare their own
     * constant with the same string.
     */
    public static final String INTENT_KEY_OF_GOODS_ID = "INTENT_KEY_OF_GOODS_ID";

    private ActivityAccountDetailBinding binding;
    private AccountDetailContract.Presenter presenter;
    private AccountDetailAdapter adapter;
    private CounterOfferAdapter counterOfferAdapter;
    private Dialog loadingDialog;
    /**
     * Read once in onCreate and 0 when the extra is missing; every request and event check in this
     * class uses it.
     */
    private long goodsId;
    /**
     * Stays null until showInfo runs, so the buy tap and the detail row added in showList both
     * rely on the presenter having delivered info first.
     */
    private TradeProto.AccountInfo accountInfo;

    public static void start(Context context, long goodsId) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra(INTENT_KEY_OF_GOODS_ID, goodsId);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only while registered do the counter-offer commit, VIP tips and favorite-off handlers
        // below receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        goodsId = getIntent().getLongExtra(INTENT_KEY_OF_GOODS_ID, 0);
        presenter = new AccountDetailPresenter();
        presenter.attachView(this);
        // Results come back through the View callbacks: showInfo, showStatus, showList, showTip
        // and showError.
        presenter.selectAccount(goodsId);

        binding.accountDetailBack.setOnClickListener(v -> finish());
        // Each tap calls addFavorite again; nothing here tracks whether the goods is already a
        // favorite.
        binding.accountDetailFavorite.setOnClickListener(v -> FavoriteManager.Companion.getInstance().addFavorite(goodsId, 2));
        binding.accountDetailCounterOffer.setOnClickListener(v -> toggleCounterOffers());
        binding.accountDetailCounterCommit.setOnClickListener(
                v -> EventBus.getDefault().post(new AccountEvents.CommitCounterOfferEvent()));
        binding.accountDetailBuy.setOnClickListener(v -> {
            // This checks the stored info, not the button's enabled state, so a tap before any
            // info has arrived does nothing.
            if (accountInfo != null && accountInfo.getStatus() == 1) {
                OrderFormDetailActivity.start(this, goodsId);
            }
        });

        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        statusView.setOnClickStateViewListener(position -> {
            // Only taps in status view states 3 and 4 reload the list; taps in other states are
            // ignored.
            if (position == 3 || position == 4) {
                adapter.reload();
            }
        });
        adapter = new AccountDetailAdapter();
        adapter.setStatusView(statusView);
        // With load more off, the adapter only asks for page 0 on first load and on reload, so
        // requestPage receives false as its first argument in those cases.
        adapter.setLoadMoreEnabled(false);
        adapter.setOnRequestDataListener((page, pageSize, callback) -> presenter.requestPage(page != 0, goodsId, callback));
        binding.accountDetailList.setLayoutManager(new LinearLayoutManager(this));
        binding.accountDetailList.setAdapter(adapter);
    }

    /**
     * Shows or hides the counter-offer panel. On the first show it builds the adapter, whose
     * status view shows counter_offer_empty when no offers come back, and routes its paging to
     * loadCounterOffers. Later toggles only change visibility, so offers already loaded are kept.
     */
    private void toggleCounterOffers() {
        if (binding.accountDetailCounterPanel.getVisibility() == View.VISIBLE) {
            binding.accountDetailCounterPanel.setVisibility(View.GONE);
            return;
        }
        binding.accountDetailCounterPanel.setVisibility(View.VISIBLE);
        if (counterOfferAdapter == null) {
            DefaultStatusView emptyView = new DefaultStatusView();
            emptyView.init(this);
            emptyView.setEmptyText(R.string.counter_offer_empty);
            counterOfferAdapter = new CounterOfferAdapter();
            counterOfferAdapter.setStatusView(emptyView);
            counterOfferAdapter.setOnRequestDataListener(this::loadCounterOffers);
            binding.accountDetailCounterList.setLayoutManager(new LinearLayoutManager(this));
            binding.accountDetailCounterList.setAdapter(counterOfferAdapter);
        }
    }

    /**
     * Turns one page of CounterOffers into CounterOfferItems in the order the server returns them.
     * Only onSuccess is overridden on the PageRequestCallback that wraps the adapter callback.
     * When requestCounterOffers returns false no request went out, and the adapter is told of the
     * failure at once so it leaves its loading state.
     */
    private void loadCounterOffers(int page, int pageSize, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        boolean sent = GoodsRequests.requestCounterOffers(goodsId, page, pageSize, new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                List<MultiItemEntity> items = new ArrayList<>();
                for (TradeProto.CounterOffer offer : ((TradeProto.CounterOfferList) result.data).getOffersList()) {
                    items.add(new CounterOfferItem(offer));
                }
                callback.onSuccess(items);
            }
        });
        if (!sent) {
            callback.onFailure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommitCounterOfferEvent(AccountEvents.CommitCounterOfferEvent event) {
        // The price is sent as the trimmed text of the input; blank input shows a toast and sends
        // nothing.
        String price = binding.accountDetailCounterInput.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(R.string.counter_offer_empty_price);
            return;
        }
        boolean sent = GoodsRequests.commitCounterOffer(goodsId, price, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                ToastUtil.show(R.string.counter_offer_success);
                // Clearing the input and reloading the list makes the new offer appear from a
                // fresh first page.
                binding.accountDetailCounterInput.setText("");
                counterOfferAdapter.reload();
            }

            @Override
            public void onFailure(RequestResult result) {
                // Failures go through showError, so code 1001 opens the login dialog, as other
                // errors here do.
                showError(result.msg, result.code);
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        // A false return means nothing was sent, and the no-network toast is shown.
        if (!sent) {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickVipTipsEvent(AccountEvents.ClickVipTipsEvent event) {
        PageRouter.jumpToVipCenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteOffEvent(AccountEvents.FavoriteOffEvent event) {
        // Only an event whose gameId equals this goodsId counts. Showing status 3 disables buying
        // and counter offers and hides the panel.
        if (event != null && event.gameId() == goodsId) {
            showStatus(3);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and shown again on later calls; hideLoading only dismisses
        // it.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.showLoadingDialog(this);
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Stores info for the buy button and showList, then shows the goods price through
     * PriceFormatUtil.format with 2 inside the price_with_rmb_symbol string.
     */
    @Override
    public void showInfo(TradeProto.AccountInfo info) {
        hideLoading();
        accountInfo = info;
        binding.accountDetailPrice.setText(getString(R.string.price_with_rmb_symbol,
                PriceFormatUtil.format(info.getGoods().getPrice(), 2)));
    }

    /**
     * The account shop sends no JSON data with a goods item.
     */
    @Override
    public void showJson(JSONObject json) {
    }

    /**
     * 1 on sale: buying and counter offers open. 2 sold, 3 off the shelf: both closed.
     */
    @Override
    public void showStatus(int status) {
        // Example: status 2 disables both buttons and labels buy with account_detail_sold; 3, or
        // any value other than 1 and 2, uses account_detail_off_shelf.
        boolean onSale = status == 1;
        binding.accountDetailBuy.setEnabled(onSale);
        binding.accountDetailCounterOffer.setEnabled(onSale);
        binding.accountDetailBuy.setText(onSale ? R.string.account_detail_buy
                : status == 2 ? R.string.account_detail_sold : R.string.account_detail_off_shelf);
        // When the goods leave sale, an open counter-offer panel is hidden as well as disabled.
        if (!onSale) {
            binding.accountDetailCounterPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTip(int tip) {
        hideLoading();
        ToastUtil.show(tip);
    }

    @Override
    public void showError(String message, int code) {
        hideLoading();
        // Code 1001 opens the login dialog instead of a toast; an empty message falls back to the
        // no-network text.
        if (code == 1001) {
            DialogHelper.showLoginDialog(this);
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        } else {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    /**
     * The recommended goods follow the detail rows under their title.
     */
    @Override
    public void showList(TradeProto.TradeAccount packageInfos) {
        // 15 dp in pixels, used for every recommended item; the detail row appended below is built
        // from the accountInfo stored by showInfo, and 109 is passed to it unchanged.
        int margin = DensityUtils.dp2px(this, 15);
        // Rows are appended to the adapter's own data list after whatever it already holds, and
        // the single notify redraws them all.
        List<MultiItemEntity> data = adapter.getData();
        data.add(new AccountDetailItem(109, accountInfo));
        for (ListProtos.Subject subject : packageInfos.getListList()) {
            RankGroupItem item = new RankGroupItem().setSubject(subject).setLabel("商品详情页")
                    .setSpanCount(margin).setColumnIndex(margin);
            item.setOffset(margin);
            data.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and EventBus unregistered so that late results or events no
        // longer reach this finished activity.
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        hideLoading();
    }
}
