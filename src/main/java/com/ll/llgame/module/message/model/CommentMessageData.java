package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.CommentProto;

/**
 * A comment message row (ExpandableMessageHolder), type 2; remembers whether its text was expanded.
 */
public class CommentMessageData extends c_2 {
    private final CommentProto.CommentInfo comment;
    private boolean expanded;

    public CommentMessageData(CommentProto.CommentInfo comment) {
        this.comment = comment;
    }

    public CommentProto.CommentInfo getComment() {
        return comment;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int g() {
        return 2;
    }
}
