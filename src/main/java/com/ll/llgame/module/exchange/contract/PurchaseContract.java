/*
 * Defines the account purchase contract. The view shows account info, a status or a message and
 * supplies its BaseView, while the presenter refreshes and submits either a purchase code or an
 * AccountInfo.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.sdk.core.mvp.BaseView;
import com.game.proto.TradeProto.AccountInfo;

/**
 * 账号购买
 */

public interface PurchaseContract {

    interface View {
        void showInfo(AccountInfo info);

        void showStatus(int status);

        void showMessage(String message);

        // Not getParams(): the activities that implement this inherit Context.getParams() (API 31).
        BaseView getBaseView();
    }

    interface Presenter {
        void attachView(View view);

        void refresh();

        /**
         * Both submit methods report back through a raw OnLoadDataCompleteCallback, so its item
         * type isn't checked at compile time.
         */
        void submitPurchaseCode(String code, OnLoadDataCompleteCallback callback);

        void submitPurchase(AccountInfo info, OnLoadDataCompleteCallback callback);
    }
}
