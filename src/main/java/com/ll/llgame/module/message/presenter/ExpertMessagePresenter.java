package com.ll.llgame.module.message.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.MyQuestionProto;
import com.game.proto.request.RequestCallback;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.model.QuestionMessageData;
import com.ll.llgame.module.message.request.MyMessageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：我的提问。The user's questions to experts, with the replies they got.
 */
public class ExpertMessagePresenter extends MyQuestionListPresenter {

    public ExpertMessagePresenter(MessageListContract.IView view) {
        super(view);
    }

    @Override
    protected boolean send(int pageIndex, int pageSize, RequestCallback callback) {
        return MyMessageRequest.requestQuestions(pageIndex, pageSize, callback);
    }

    @Override
    protected List<MultiItemEntity> rows(MyQuestionProto.MyQuestionRes res) {
        List<MultiItemEntity> list = new ArrayList<>();
        for (MyQuestionProto.MyQuestion item : res.getQuestionList()) {
            list.add(new QuestionMessageData(item.getQuestion(), item.getMessage()));
        }
        return list;
    }
}
