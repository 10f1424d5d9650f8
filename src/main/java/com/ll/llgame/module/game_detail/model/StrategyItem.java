package com.ll.llgame.module.game_detail.model;

import com.game.proto.StrategyProto;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * count and index start at 0 and text at an empty string. visible and expanded start false, and
 * strategyInfo stays null until set.
 */
public final class StrategyItem extends MultiItemEntity {
    private int count;
    private boolean expanded;
    private int index;
    public StrategyProto.StrategyInfo strategyInfo;
    private String text = "";
    private boolean visible;

    @Override
    public boolean f() {
        return false;
    }

    public final StrategyProto.StrategyInfo getStrategyInfo() {
        StrategyProto.StrategyInfo strategyInfo = this.strategyInfo;
        return strategyInfo;
    }

    public final void setStrategyInfo(StrategyProto.StrategyInfo strategyInfo) {
        this.strategyInfo = strategyInfo;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    /**
     * As in CommentItem, e() and d() return true and f() returns false.
     */
    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean d() {
        return true;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public int getItemType() {
        return 27;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setText(String str) {
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
