package com.ll.llgame.module.exchange.presenter;

import com.chad.library.a.a.e_2;
import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.exchange.contract.PurchaseContract;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.AppContext;

import java.util.Collections;

/**
 * The goods of an order form: reads it (refresh) and places an order for it (submitPurchase: the
 * callback gets a list holding the new OrderInfo, or a failure).
 */
public class PurchasePresenter implements PurchaseContract.Presenter {

    private PurchaseContract.View view;
    private final long goodsId;

    public PurchasePresenter(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void attachView(PurchaseContract.View view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        requestInfo(goodsId, null);
    }

    /**
     * code is the goods id as text: the goods is read, then ordered.
     */
    @Override
    public void submitPurchaseCode(String code, final e_2 callback) {
        long id;
        try {
            id = Long.parseLong(code.trim());
        } catch (NumberFormatException e) {
            callback.a();
            return;
        }
        requestInfo(id, callback);
    }

    @Override
    public void submitPurchase(TradeProto.AccountInfo info, final e_2 callback) {
        boolean sent = GoodsRequests.createOrder(info.getGoods().getGoodsId(), "", new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                callback.a(Collections.singletonList(result.data));
            }

            @Override
            public void onFailure(RequestResult result) {
                showFailure(result.code);
                callback.a();
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        if (!sent) {
            showFailure(-1);
            callback.a();
        }
    }

    private void requestInfo(long id, final e_2 purchaseCallback) {
        boolean sent = GoodsRequests.requestGoodsDetail(id, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                if (view == null) {
                    return;
                }
                TradeProto.AccountInfo info = (TradeProto.AccountInfo) result.data;
                view.showInfo(info);
                view.showStatus(info.getStatus());
                if (purchaseCallback != null) {
                    submitPurchase(info, purchaseCallback);
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                showFailure(result.code);
                if (purchaseCallback != null) {
                    purchaseCallback.a();
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        if (!sent) {
            showFailure(-1);
        }
    }

    private void showFailure(int code) {
        if (view == null) {
            return;
        }
        if (code == 1001) {
            DialogHelper.showLoginDialog(ActivityStackManager.getInstance().getTopActivity());
        } else {
            view.showMessage(AppContext.getContext().getString(R.string.gp_game_no_net));
        }
    }
}
