/*
 * Defines the contract between the account detail screen and its presenter. The view methods cover
 * loading, info, JSON, status, tip, error and package display. The presenter is attached to a view
 * and then pages, refreshes, selects and binds accounts, and destroy() ends its work.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto.AccountInfo;
import com.game.proto.TradeProto.TradeAccount;

import org.json.JSONObject;

/**
 * 账号详情
 */

public interface AccountDetailContract {

    interface View {
        void showLoading();

        void showInfo(AccountInfo info);

        void showJson(JSONObject json);

        void showStatus(int status);

        void showTip(int tip);

        void showError(String message, int code);

        void showList(TradeAccount packageInfos);
    }

    interface Presenter {
        void attachView(View view);

        /**
         * Data for each page goes back through requestCallback, not through a View method, and
         * pull marks the kind of request.
         */
        void requestPage(boolean pull, long accountId, OnLoadDataCompleteCallback<MultiItemEntity> requestCallback);

        void refresh();

        void selectAccount(long id);

        void bindAccount(long accountId, long targetId);

        void destroy();
    }
}
