package com.ll.llgame.module.game_detail.model;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

/**
 * A plain holder, not a MultiItemEntity subclass. selectedIndex starts at 0, and tabInfo stays null until set.
 */
public final class TabItem {
    private int selectedIndex;
    public TabIndicator.TabInfo tabInfo;

    public final TabIndicator.TabInfo getTabInfo() {
        return this.tabInfo;
    }

    public final void setTabInfo(TabIndicator.TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
}
