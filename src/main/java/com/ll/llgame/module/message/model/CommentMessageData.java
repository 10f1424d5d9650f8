package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.CommentProto;

/**
 * A comment message row (ExpandableMessageHolder), type 2; remembers whether its text was expanded.
 */
public class CommentMessageData extends MultiItemEntity {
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
    public int getItemType() {
        return 2;
    }
}
