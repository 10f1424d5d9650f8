/*
 * Defines the contract for the account verification page. The view supplies its BaseActivity and
 * BaseView and receives success, failure and dialog-dismiss calls, while the presenter submits a
 * code or a sale-item check, each with a password.
 */
package com.ll.llgame.module.exchange.contract;

import com.game.proto.GameProto;
import com.sdk.core.mvp.BaseView;
import com.game.proto.SaleItemProto;
import com.ll.llgame.view.activity.BaseActivity;

/**
 * 账号验证页
 */

public interface AccountVerifyContract {

    interface View {
        BaseActivity getActivity();

        BaseView getRequest();

        void dismissDialog();

        void onVerifySuccess();

        void onVerifyFailure();
    }

    /**
     * VerifyView adds no methods, so anything that implements View fits where a VerifyView is
     * expected.
     */
    interface VerifyView extends View {
    }

    interface Presenter {
        void attachView(View view);

        void submitCode(GameProto.GameUin code, String password);

        void submitCheck(SaleItemProto.SaleItem result, String password);

        void selectType(int type);
    }
}
