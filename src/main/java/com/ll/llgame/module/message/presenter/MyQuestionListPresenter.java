package com.ll.llgame.module.message.presenter;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.MyQuestionProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.view.dialog.DialogHelper;

import java.util.List;

/**
 * 摘要：我的问答列表。A page of the user's questions or answers: the subclass sends its request and
 * turns the reply into rows; a refused reply ends the page, 1001 asks for login.
 */
public abstract class MyQuestionListPresenter implements MessageListContract.IPresenter {

    private final MessageListContract.IView view;

    public MyQuestionListPresenter(MessageListContract.IView view) {
        this.view = view;
    }

    protected abstract boolean send(int pageIndex, int pageSize, RequestCallback callback);

    protected abstract List<MultiItemEntity> rows(MyQuestionProto.MyQuestionRes res);

    @Override
    public void requestData(int pageIndex, int pageSize, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        boolean sent = send(pageIndex, pageSize, new RequestCallbackWrapper(new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                MyQuestionProto.MyQuestionRes res = (MyQuestionProto.MyQuestionRes) result.data;
                if (res.getResult() != 0) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(rows(res));
            }

            @Override
            public void onFailure(RequestResult result) {
                if (result.getCode() == 1001) {
                    DialogHelper.showLoginDialog(null);
                }
                callback.onFailure();
            }

            @Override
            public void onProgress(int current, int total) {
            }
        }, view.getViewHost()));
        if (!sent) {
            callback.onFailure();
        }
    }
}
