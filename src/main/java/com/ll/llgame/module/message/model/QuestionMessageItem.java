package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.QuestionProto;

/**
 * A question the user answered (AnswerMessageHolder), type 5.
 */
public class QuestionMessageItem extends MultiItemEntity {
    private final QuestionProto.Question data;

    public QuestionMessageItem(QuestionProto.Question data) {
        this.data = data;
    }

    public QuestionProto.Question getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
