package com.ll.llgame.module.account.view.activity;

import android.text.TextUtils;

import com.common.proto.callback.AccountCallback;
import com.common.proto.callback.CallbackResult;
import com.game.proto.UserAccount;
import com.ll.llgame.R;
import com.xxlib.utils.ToastUtil;

/**
 * 账号请求的回复：结果 0 的回复交给 onReply，其他结果提示服务器的错误信息
 */
abstract class AccountReplyCallback implements AccountCallback {

    /**
     * 请求未能发出时提示网络错误
     */
    static void send(boolean sent) {
        if (!sent) {
            ToastUtil.show(R.string.gp_game_no_net);
        }
    }

    abstract void onReply();

    @Override
    public void onSuccess(CallbackResult result) {
        if (((UserAccount.AccountProto) result.mResult).getResult() == 0) {
            onReply();
        } else {
            onFailure(result);
        }
    }

    @Override
    public void onFailure(CallbackResult result) {
        UserAccount.AccountProto rsp = (UserAccount.AccountProto) result.mResult;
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
