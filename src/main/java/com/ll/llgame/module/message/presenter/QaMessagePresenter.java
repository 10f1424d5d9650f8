package com.ll.llgame.module.message.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.MyQuestionProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.model.QuestionMessageItem;
import com.ll.llgame.module.message.request.MyMessageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：我的回答。The questions the user answered.
 */
public class QaMessagePresenter extends MyQuestionListPresenter {

    public QaMessagePresenter(MessageListContract.IView view) {
        super(view);
    }

    @Override
    protected boolean send(int pageIndex, int pageSize, RequestCallback callback) {
        return MyMessageRequest.requestAnswers(pageIndex, pageSize, callback);
    }

    @Override
    protected List<MultiItemEntity> rows(MyQuestionProto.MyQuestionRes res) {
        List<MultiItemEntity> list = new ArrayList<>();
        for (com.game.proto.QuestionProto.Question item : res.getAnswerList()) {
            list.add(new QuestionMessageItem(item));
        }
        return list;
    }
}
