package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.QuestionProto;

/**
 * A question the user answered (QuestionMessageHolder2), type 5.
 */
public class QuestionMessageItem extends c_2 {
    private final QuestionProto.Question data;

    public QuestionMessageItem(QuestionProto.Question data) {
        this.data = data;
    }

    public QuestionProto.Question getData() {
        return data;
    }

    @Override
    public int g() {
        return 5;
    }
}
