/*
 * Maps a 1-based tab number to the tab's display string, which is read from the app's resources.
 */
package com.ll.llgame.module.main.data.manager;

import com.ll.llgame.R;
import com.xxlib.utils.AppContext;

/**
 * Names of the main tabs, numbered from 1: 1 发现, 2 交易, 3 我的.
 */
public class AccountTabManager {
    private static final AccountTabManager INSTANCE = new AccountTabManager();

    /**
     * Order matters: index 0 belongs to tab 1, so reordering this array renames the tabs.
     */
    private static final int[] TAB_NAMES = {
            R.string.main_tab_discover, R.string.main_tab_exchange, R.string.main_tab_mine};

    public static AccountTabManager getInstance() {
        return INSTANCE;
    }

    /** The tab's name, or "" for a number that is no tab. */
    public String getTabName(int tab) {
        if (tab < 1 || tab > TAB_NAMES.length) {
            return "";
        }
        // For example, tab 2 reads TAB_NAMES[1], which is main_tab_exchange; tab 0 or tab 4
        // returned "" in the check above.
        return AppContext.getContext().getString(TAB_NAMES[tab - 1]);
    }
}
