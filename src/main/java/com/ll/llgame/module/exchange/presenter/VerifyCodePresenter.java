/*
 * Runs the SMS check in two steps: selectType asks the server to text a code of a given type, then
 * submitCode or submitCheck sends the typed code back. codeType is the state the two steps share,
 * so selectType must run first. Otherwise check sends -1 as the code type. Both requests reply
 * through a RequestCallbackWrapper bound to view.getRequest(). Failures go through showError,
 * which chooses between a login dialog, the server's message and a fallback text.
 */
package com.ll.llgame.module.exchange.presenter;

import android.text.TextUtils;

import com.game.proto.AccountTradeProto;
import com.game.proto.GameProto;
import com.game.proto.SaleItemProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.contract.AccountVerifyContract;
import com.ll.llgame.module.exchange.request.AccountTradeRequests;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.ToastUtil;

/**
 * SMS check of an exchange: sends the code of the given type to the user's phone, then submits
 * the typed code with the sub-account (or sale item) it confirms.
 */
public class VerifyCodePresenter implements AccountVerifyContract.Presenter {
    private AccountVerifyContract.View view;
    /**
     * -1 until selectType runs; check sends whatever value is held here.
     */
    private int codeType = -1;

    @Override
    public void attachView(AccountVerifyContract.View view) {
        this.view = view;
    }

    @Override
    public void selectType(int type) {
        // Saved before the request goes out, so it stays in place even when sending fails.
        codeType = type;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                // Success only means the code was sent; the view is told so it can wait for input.
                view.onVerifySuccess();
            }

            @Override
            public void onFailure(RequestResult result) {
                showError(result, R.string.exchange_verify_code_send_failed);
            }

            @Override
            public void onProgress(int current, int total) {
            }
        };
        if (!AccountTradeRequests.requestVerifyCode(type, new RequestCallbackWrapper(callback, view.getRequest()))) {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    @Override
    public void submitCode(GameProto.GameUin code, String password) {
        // The GameUin's id is sent as the sub-account, and the password string is sent as the
        // code.
        check(code.getId(), password);
    }

    @Override
    public void submitCheck(SaleItemProto.SaleItem result, String password) {
        // The sale item is not read, and id 0 names no sub-account.
        check(0, password);
    }

    private void check(long accountId, String code) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                AccountTradeProto.SubAccountReply reply = (AccountTradeProto.SubAccountReply) result.data;
                // The dialog closes whether or not the server added a message, which is shown
                // first when present.
                if (!TextUtils.isEmpty(reply.getMessage())) {
                    ToastUtil.show(reply.getMessage());
                }
                view.dismissDialog();
            }

            @Override
            public void onFailure(RequestResult result) {
                // The view hears of the failure before the error text appears.
                view.onVerifyFailure();
                showError(result, R.string.exchange_verify_code_check_failed);
            }

            @Override
            public void onProgress(int current, int total) {
            }
        };
        // The code goes with the type saved by the last selectType.
        if (!AccountTradeRequests.requestCheckCode(accountId, code, codeType,
                new RequestCallbackWrapper(callback, view.getRequest()))) {
            // Nothing was sent, so the view is failed at once and the no-network text is shown.
            view.onVerifyFailure();
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    /**
     * 1001 asks for a login; otherwise the server's message, or the fallback text.
     */
    private void showError(RequestResult result, int fallbackRes) {
        if (result.getCode() == 1001) {
            DialogHelper.showLoginDialog(view.getActivity());
        } else if (result.data instanceof AccountTradeProto.SubAccountReply
                && !TextUtils.isEmpty(((AccountTradeProto.SubAccountReply) result.data).getMessage())) {
            ToastUtil.show(((AccountTradeProto.SubAccountReply) result.data).getMessage());
        } else {
            ToastUtil.show(fallbackRes);
        }
    }
}
