/*
 * Both load methods forward their arguments unchanged to the matching abstract loadPage, so a
 * subclass does all the fetching and must answer each load through the callback it was given.
 */
package com.ll.llgame.view.widget.loader;

import java.util.List;

/**
 * Loads a list page by page, optionally of one type (type 0 when none is given). Each load ends
 * in one callback call.
 */
public abstract class PageDataLoader {

    public interface LoadCallback {
        /**
         * The list is raw; its element type is whatever the subclass delivers.
         */
        void onDataLoaded(List list);

        void onLoadFailed();
    }

    /**
     * Loads the given page of type 0.
     */
    public void load(int page, LoadCallback callback) {
        loadPage(page, callback);
    }

    /**
     * Loads the given page of the given type.
     */
    public void load(int page, int type, LoadCallback callback) {
        loadPage(page, type, callback);
    }

    protected abstract void loadPage(int page, LoadCallback callback);

    protected abstract void loadPage(int page, int type, LoadCallback callback);
}
