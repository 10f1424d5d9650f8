/*
 * Wraps one strategy proto with display state: a text, left and right padding, and visible and
 * expanded flags. e() and d() return true, f() returns false, and getItemType() returns 27.
 */
package com.ll.llgame.module.game_detail.model;

import com.game.proto.StrategyProto;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * leftPadding and rightPadding start at 0 and text at an empty string. visible and expanded start
 * false, and strategyInfo stays null until set.
 */
public final class StrategyItem extends MultiItemEntity {
    private int leftPadding;
    private boolean expanded;
    private int rightPadding;
    /**
     * Public as well as behind its getter and setter, so other code can change it directly.
     */
    public StrategyProto.StrategyInfo strategyInfo;
    private String text = "";
    private boolean visible;

    @Override
    public boolean f() {
        return false;
    }

    public final StrategyProto.StrategyInfo getStrategyInfo() {
        return this.strategyInfo;
    }

    public final void setStrategyInfo(StrategyProto.StrategyInfo strategyInfo) {
        this.strategyInfo = strategyInfo;
    }

    /**
     * visible and expanded are separate flags; setting one leaves the other as it was.
     */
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

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean d() {
        return true;
    }

    /**
     * Stored as given with no unit or range check, and the same holds for the right padding.
     */
    public final void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public final int getLeftPadding() {
        return this.leftPadding;
    }

    @Override
    public int getItemType() {
        return 27;
    }

    public final void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public final int getRightPadding() {
        return this.rightPadding;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
