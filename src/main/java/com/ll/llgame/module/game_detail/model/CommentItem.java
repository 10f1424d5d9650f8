/*
 * Wraps one comment proto with two view flags, expanded and highlighted, both false until set,
 * plus a title and a summary that stay null until set. e() and d() return true, f() returns false,
 * and getItemType() returns 9.
 */
package com.ll.llgame.module.game_detail.model;

import com.game.proto.CommentProto.CommentInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class CommentItem extends MultiItemEntity {
    public CommentInfo commentInfo;
    /**
     * The two flags are independent: setting one never changes the other, and nothing here resets
     * them, so they keep their values while the same object is rebound.
     */
    private boolean expanded;
    private boolean highlighted;
    private String summary;
    private String title;

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public int getItemType() {
        return 9;
    }

    public final void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public final CommentInfo getCommentInfo() {
        return this.commentInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSummary() {
        return this.summary;
    }
}
