/*
 * Base for the account activities' request replies: subclasses supply onReply for a zero result,
 * and every other outcome shares one error toast.
 */
package com.ll.llgame.module.account.view.activity;

import android.text.TextUtils;

import com.common.proto.callback.AccountCallback;
import com.common.proto.callback.CallbackResult;
import com.game.proto.UserAccount;
import com.ll.llgame.R;
import com.xxlib.utils.ToastUtil;

/**
 * Reply to an account request: result 0 goes to onReply, any other shows the server's error message.
 */
abstract class AccountReplyCallback implements AccountCallback {

    /**
     * Shows the network error when the request was not sent; returns sent.
     */
    static boolean send(boolean sent) {
        // Callers pass the request method's boolean here so the no-network tip is shown in one
        // place.
        if (!sent) {
            ToastUtil.show(R.string.gp_game_no_net);
        }
        return sent;
    }

    /**
     * Reply to a verify code request: tells the user the code was sent.
     */
    static class CodeSent extends AccountReplyCallback {
        @Override
        void onReply() {
            ToastUtil.show(R.string.login_code_sent_tips);
        }
    }

    abstract void onReply();

    @Override
    public void onSuccess(CallbackResult result) {
        // A reply that arrives but carries a non-zero result goes through onFailure, so it gets
        // the same message as a failed request.
        if (((UserAccount.AccountProto) result.mResult).getResult() == 0) {
            onReply();
        } else {
            onFailure(result);
        }
    }

    @Override
    public void onFailure(CallbackResult result) {
        UserAccount.AccountProto rsp = (UserAccount.AccountProto) result.mResult;
        // With no reply body or an empty message, the no-network tip is shown instead.
        if (rsp != null && !TextUtils.isEmpty(rsp.getErrMsg())) {
            ToastUtil.showText(rsp.getErrMsg());
        } else {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    @Override
    public void onProgress(int current, int total) {
    }
}
