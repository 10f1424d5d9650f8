/*
 * List item for one rank group with the constant item type 4001. It carries its subject, span
 * count, column index, label, offset and size. Level is fixed at 1 because nothing sets it.
 * setSize and setOffset return void, so they cannot be chained like the other setters.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.ListProtos;

public class RankGroupItem extends MultiItemEntity {

    private int spanCount;
    private int columnIndex;
    private String label;
    private int offset;
    private int size;
    private int level = 1;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private ListProtos.Subject subject;

    public ListProtos.Subject getSubject() {
        return subject;
    }

    public RankGroupItem setSubject(ListProtos.Subject subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Returns the constants true, true and false from d, e and f.
     */
    @Override
    public boolean d() {
        return true;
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
    public int getItemType() {
        // Constant type that sets this item apart from the other MultiItemEntity types in this
        // package, such as 1001 and 77001.
        return 4001;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public RankGroupItem setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public RankGroupItem setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public RankGroupItem setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getLevel() {
        return level;
    }
}
