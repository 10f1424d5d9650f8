// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base;

import java.util.List;

/**
 * Load callback that an adapter hands to its {@link OnRequestDataListener} with each page request.
 * {@link #onSuccess(List)} delivers the page (success), {@link #onFailure()} reports a failure.
 * The list parameter is wildcarded so that Kotlin callers holding an {@code OnLoadDataCompleteCallback<*>} can pass
 * their item lists.
 */
public interface OnLoadDataCompleteCallback<T> {
    void onSuccess(List<?> list);

    void onFailure();
}
