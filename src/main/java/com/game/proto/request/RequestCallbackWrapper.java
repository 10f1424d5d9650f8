/*
 * Decorates a RequestCallback: every method forwards only when the inner callback is non-null and
 * the view's lifecycle has not reached DESTROYED. The view is checked when each reply arrives, not
 * at construction, so a page destroyed while the request ran is skipped.
 */
package com.game.proto.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sdk.core.mvp.BaseView;

/**
 * Ties a callback to the view that asked: once that view's lifecycle is destroyed, the reply is
 * dropped instead of reaching a dead page.
 */
public class RequestCallbackWrapper implements RequestCallback {
    private final RequestCallback callback;
    private final BaseView view;

    public RequestCallbackWrapper(RequestCallback callback, BaseView view) {
        this.callback = callback;
        this.view = view;
    }

    /**
     * A view that is not a LifecycleOwner, a null view included, never counts as gone, so its
     * replies always get through.
     */
    private boolean isViewGone() {
        return view instanceof LifecycleOwner
                && ((LifecycleOwner) view).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    @Override
    public void onSuccess(RequestResult result) {
        if (callback != null && !isViewGone()) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(RequestResult result) {
        if (callback != null && !isViewGone()) {
            callback.onFailure(result);
        }
    }

    @Override
    public void onProgress(int current, int total) {
        if (callback != null && !isViewGone()) {
            callback.onProgress(current, total);
        }
    }
}
