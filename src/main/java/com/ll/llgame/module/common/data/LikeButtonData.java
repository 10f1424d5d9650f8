/*
 * Holds what a like button reads and changes. The target type is fixed at construction, while the
 * id and the count start at 0 and can be set later.
 */
package com.ll.llgame.module.common.data;

/**
 * What a {@link com.ll.llgame.module.common.view.widget.LikeButton} shows: the liked target
 * (type, id) and its like count.
 */
public class LikeButtonData {

    private final int type;
    private long id;
    private int count;

    public LikeButtonData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Writes the same field as setId, so either setter can be used.
     */
    public void setTargetId(long id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Writes the same field as setCount; LikeButton raises the count through setCount after a
     * counted like.
     */
    public void setLikeCount(int count) {
        this.count = count;
    }
}
