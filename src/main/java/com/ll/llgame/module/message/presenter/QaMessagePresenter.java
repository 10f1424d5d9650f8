package com.ll.llgame.module.message.presenter;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.game.proto.MyQuestionProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.model.QuestionMessageItem;
import com.ll.llgame.module.message.request.MyMessageRequest;
import com.ll.llgame.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：我的回答。The questions the user answered.
 */
public class QaMessagePresenter implements MessageListContract.IPresenter {

    private final MessageListContract.IView view;

    public QaMessagePresenter(MessageListContract.IView view) {
        this.view = view;
    }

    @Override
    public void requestData(int pageIndex, int pageSize, final e_2<c_2> callback) {
        boolean sent = MyMessageRequest.requestAnswers(pageIndex, pageSize, new RequestCallbackWrapper(new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                MyQuestionProto.MyQuestionRes res = (MyQuestionProto.MyQuestionRes) result.data;
                if (res.getResult() != 0) {
                    callback.a();
                    return;
                }
                List<c_2> list = new ArrayList<>();
                for (com.game.proto.QuestionProto.Question item : res.getAnswerList()) {
                    list.add(new QuestionMessageItem(item));
                }
                callback.a(list);
            }

            @Override
            public void onFailure(RequestResult result) {
                if (result.getCode() == 1001) {
                    DialogHelper.showLoginDialog(null);
                }
                callback.a();
            }

            @Override
            public void onProgress(int current, int total) {
            }
        }, view.getViewHost()));
        if (!sent) {
            callback.a();
        }
    }
}
