package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.QuestionProto;

/**
 * A question the user put to the experts and the reply it got (QuestionMessageHolder), type 4.
 */
public class QuestionMessageData extends MultiItemEntity {
    private final QuestionProto.Question question;
    private final QuestionProto.QuestionMessage message;

    public QuestionMessageData(QuestionProto.Question question, QuestionProto.QuestionMessage message) {
        this.question = question;
        this.message = message;
    }

    public QuestionProto.Question getQuestion() {
        return question;
    }

    public QuestionProto.QuestionMessage getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
