package com.ll.llgame.module.exchange.contract;

import com.game.proto.VerifyProto;
import com.game.proto.base.RequestParams;
import com.game.proto.trade.TradeAccount;
import com.ll.llgame.view.activity.BaseActivity;

/**
 * 账号验证页
 */

public interface AccountVerifyContract {

    interface View {
        BaseActivity getActivity();

        RequestParams getRequest();

        void dismissDialog();

        void onVerifySuccess();

        void onVerifyFailure();
    }

    interface Presenter {
        void attachView(View view);

        /**
         * Both submit paths take the password: submitCode with a VerifyCode, submitCheck with a
         * TradeAccount.
         */
        void submitCode(VerifyProto.VerifyCode code, String password);

        void submitCheck(TradeAccount result, String password);

        void selectType(int type);
    }
}
