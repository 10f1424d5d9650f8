package com.ll.llgame.module.exchange.contract;

import com.game.proto.TradeProto.OrderInfo;
import com.sdk.core.mvp.BaseView;

/**
 * 订单
 */

public interface OrderContract {

    /**
     * The view also supplies the RequestParams the presenter reads.
     */
    interface View {
        // Not getParams(): the activities that implement this inherit Context.getParams() (API 31).
        BaseView getBaseView();

        void showOrder(OrderInfo order);

        void hideLoading();
    }

    interface Presenter {
        void attachView(View view);

        void refresh();

        void submitOrder(String platformId, int account, String remark);
    }
}
