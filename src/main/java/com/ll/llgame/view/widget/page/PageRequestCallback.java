/*
 * Holds the list library's page callback and handles the failure and progress parts of
 * RequestCallback; onSuccess stays abstract, so each subclass must supply it.
 */
package com.ll.llgame.view.widget.page;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;

/**
 * The reply of a request that fills one list page: the subclass turns a reply into the page's
 * rows; a failed request ends the page as failed.
 */
public abstract class PageRequestCallback implements RequestCallback {

    private final OnLoadDataCompleteCallback<?> pageCallback;

    public PageRequestCallback(OnLoadDataCompleteCallback<?> callback) {
        this.pageCallback = callback;
    }

    @Override
    public void onFailure(RequestResult result) {
        // Every failure ends the page the same way; the result's code and data are not passed on.
        pageCallback.onFailure();
    }

    @Override
    public void onProgress(int current, int total) {
    }
}
