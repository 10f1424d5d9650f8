/*
 * One shared instance holds the goods list's keyword and sort state. The list presenter reads both
 * on every page load, and search() posts an event that starts that reload. reset() returns both
 * values to their defaults.
 */
package com.ll.llgame.module.main.account;

import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Search state of the goods list (交易 tab): the keyword and the sort chosen in the sort popup.
 * search() asks the list to reload with them.
 */
public class SearchManager {
    /** Sort states, as the sort popup lists them. */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_NEWEST = 1;
    public static final int SORT_PRICE_LOW = 2;
    public static final int SORT_PRICE_HIGH = 3;

    /**
     * Eager singleton: every caller shares the same key and state.
     */
    private static final SearchManager INSTANCE = new SearchManager();

    /**
     * Never null: it starts as "", reset sets it to "", and setSearchKey turns null into "".
     */
    private String searchKey = "";
    private int state = SORT_DEFAULT;

    public static SearchManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        searchKey = "";
        state = SORT_DEFAULT;
    }

    public void setSearchKey(String key) {
        searchKey = key == null ? "" : key;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Any int is stored as it is; nothing here checks it against the SORT_ constants.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * The goods list reloads from its first page with the current key and sort.
     */
    public void search() {
        // Only an event is posted; the key and the sort are read later, by whoever handles the
        // reload.
        EventBus.getDefault().post(new AccountEvents.ExchangeListRefreshEvent());
    }

    /**
     * What the trade home page is opened with: the current keyword.
     */
    public String getTradeHomeParam() {
        // The same value as getSearchKey(), so an empty search passes "".
        return searchKey;
    }
}
