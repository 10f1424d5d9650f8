/*
 * Drives a goods detail page. requestPage remembers the goods id and asks for its detail. On
 * success, DetailCallback first pushes the information and status to the view, then hands the
 * built rows to the page callback, and only then requests recommended goods. refresh and
 * selectAccount work with the remembered id, and refresh repeats the detail request, showing only
 * information and status. destroy clears the view, and every reply path checks the view before
 * touching it.
 */
package com.ll.llgame.module.exchange.presenter;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.contract.AccountDetailContract;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.ll.llgame.module.exchange.model.ReleaseDateItem;
import com.ll.llgame.module.exchange.request.GoodsRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one goods item for its detail page: the rows of the detail, then the recommended goods.
 * Replies that come after destroy() are dropped.
 */
public class AccountDetailPresenter implements AccountDetailContract.Presenter {

    /**
     * Requested from offset 0, so at most the first ten recommendations are ever shown.
     */
    private static final int RECOMMEND_COUNT = 10;

    private AccountDetailContract.View view;
    /**
     * The id from the last requestPage or selectAccount; refresh reads it.
     */
    private long goodsId;

    @Override
    public void attachView(AccountDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void requestPage(boolean pull, final long accountId, final OnLoadDataCompleteCallback<MultiItemEntity> requestCallback) {
        goodsId = accountId;
        // Only a non-pull load shows the loading state; a pull request skips it.
        if (!pull) {
            view.showLoading();
        }
        // The return value tells whether the request went out; false is handled below with the
        // no-network tip.
        boolean sent = GoodsRequests.requestGoodsDetail(accountId, new DetailCallback() {
            @Override
            void onInfo(TradeProto.AccountInfo info) {
                requestCallback.onSuccess(buildRows(info));
                // Recommendations are requested only after the rows have been handed to the page
                // callback.
                loadRecommend(accountId);
            }

            @Override
            void onError(RequestResult result) {
                requestCallback.onFailure();
            }
        });
        // When the request was not sent, the view shows a tip and the page callback fails at once.
        if (!sent) {
            view.showTip(R.string.gp_game_no_net);
            requestCallback.onFailure();
        }
    }

    private List<MultiItemEntity> buildRows(TradeProto.AccountInfo info) {
        List<MultiItemEntity> rows = goodsRows(info);
        // The VIP row is added only when the level is positive; 0 or below adds none.
        if (info.getVipLevel() > 0) {
            rows.add(new AccountDetailItem(106, info));
        }
        // The share title and share channels always close the list. For example, with a
        // description, two images and VIP level 3, the order is 101, 102, 103, 103, 104, 106, 107,
        // 108.
        rows.add(new AccountDetailItem(107, info));
        rows.add(new AccountDetailItem(108, info));
        return rows;
    }

    /**
     * The goods rows, also those of the order form: the goods, its description when it has one,
     * its images and its release date.
     */
    public static List<MultiItemEntity> goodsRows(TradeProto.AccountInfo info) {
        // Row order is 101, then 102 if there is a description, then one 103 per image in list
        // order, then the 104 release date. With no description and no images, only 101 and 104
        // are left.
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(new AccountDetailItem(101, info));
        if (!info.getDesc().isEmpty()) {
            rows.add(new AccountDetailItem(102, info));
        }
        for (String image : info.getImagesList()) {
            rows.add(new AccountDetailItem(103, info).setImage(image));
        }
        rows.add(new ReleaseDateItem(info.getReleaseTime()));
        return rows;
    }

    private void loadRecommend(long accountId) {
        GoodsRequests.requestRecommendGoods(accountId, 0, RECOMMEND_COUNT, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                TradeProto.TradeAccount recommend = (TradeProto.TradeAccount) result.data;
                // An empty list is not shown, and a reply that arrives after destroy is dropped; a
                // failed request leaves the recommendations hidden.
                if (view != null && recommend.getListCount() > 0) {
                    view.showList(recommend);
                }
            }

            @Override
            public void onFailure(RequestResult result) {
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
    }

    /**
     * Reads the goods again and shows its information and status, the rows staying as they are.
     */
    @Override
    public void refresh() {
        // Both hooks are empty: DetailCallback itself shows the information and status, or the
        // error, and no rows or recommendations are rebuilt.
        GoodsRequests.requestGoodsDetail(goodsId, new DetailCallback() {
            @Override
            void onInfo(TradeProto.AccountInfo info) {
            }

            @Override
            void onError(RequestResult result) {
            }
        });
    }

    @Override
    public void selectAccount(long id) {
        // Only replaces the remembered id; nothing is loaded until refresh or a new requestPage.
        goodsId = id;
    }

    /**
     * The account shop binds no accounts to goods; nothing to do.
     */
    @Override
    public void bindAccount(long accountId, long targetId) {
    }

    @Override
    public void destroy() {
        // Replies can still arrive after this, but each callback checks view and returns, so
        // requestPage's callback is not called either.
        view = null;
    }

    /**
     * Shows information and status of a detail reply, or the error, then hands on.
     */
    private abstract class DetailCallback implements RequestCallback {
        abstract void onInfo(TradeProto.AccountInfo info);

        abstract void onError(RequestResult result);

        @Override
        public void onSuccess(RequestResult result) {
            if (view == null) {
                return;
            }
            TradeProto.AccountInfo info = (TradeProto.AccountInfo) result.data;
            view.showInfo(info);
            view.showStatus(info.getStatus());
            onInfo(info);
        }

        @Override
        public void onFailure(RequestResult result) {
            if (view == null) {
                return;
            }
            view.showError(result.msg, result.code);
            onError(result);
        }

        @Override
        public void onProgress(int current, int total) {
        }
    }
}
