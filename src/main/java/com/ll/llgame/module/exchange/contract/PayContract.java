/*
 * Defines the contract between the pay screen and its presenter. The presenter takes pay options
 * and a chosen method, and submitPay sends an AccountInfo. The view then shows the result, a
 * message, a retry prompt or a status, and hides its loading state.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sdk.core.mvp.BaseView;
import com.game.proto.TradeProto.PayResult;
import com.game.proto.TradeProto.AccountInfo;

import java.util.List;

/**
 * 支付
 */

public interface PayContract {

    interface View {
        // Not getParams(): the activities that implement this inherit Context.getParams() (API 31).
        BaseView getBaseView();

        void showPayResult(PayResult result);

        void showMessage(String message);

        void showRetry();

        void showStatus(int status);

        void hideLoading();
    }

    interface Presenter {
        void attachView(View view);

        /**
         * Results go back both through sdkCallback and through the View methods reached by
         * attachView, so attachView must be called first.
         */
        void submitPay(OnLoadDataCompleteCallback<MultiItemEntity> sdkCallback, AccountInfo info);

        void setPayOptions(List<Integer> options, String remain);

        void selectPayMethod(String method);
    }
}
