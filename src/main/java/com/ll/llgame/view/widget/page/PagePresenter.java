/*
 * The public load methods only route calls: the page number picks which abstract loadPage runs,
 * and the second overload wraps the list library's callback so that subclasses deal only with
 * PageCallback.
 */
package com.ll.llgame.view.widget.page;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Loads a list page by page: page 0 through {@link #loadPage(int, PageCallback)}, later pages
 * through {@link #loadPage(int, int, PageCallback)}. Each load ends in one callback call.
 */
public abstract class PagePresenter {

    public interface PageCallback {
        void showData(List<MultiItemEntity> list);

        void showError();
    }

    /**
     * Loads the given page of at most limit rows.
     */
    public void load(int limit, int page, PageCallback callback) {
        // Only page 0 takes the two-argument form: load(20, 0, cb) calls loadPage(20, cb), while
        // load(20, 3, cb) calls loadPage(20, 3, cb).
        if (page == 0) {
            loadPage(limit, callback);
        } else {
            loadPage(limit, page, callback);
        }
    }

    /**
     * Loads the given page into the list library's page callback: its rows, or a failed page.
     */
    public void load(int limit, int page, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // showData maps to onSuccess with the same list and showError to onFailure, so each answer
        // from the subclass ends the library page once.
        load(limit, page, new PageCallback() {
            @Override
            public void showData(List<MultiItemEntity> list) {
                callback.onSuccess(list);
            }

            @Override
            public void showError() {
                callback.onFailure();
            }
        });
    }

    protected abstract void loadPage(int limit, PageCallback callback);

    protected abstract void loadPage(int limit, int page, PageCallback callback);
}
