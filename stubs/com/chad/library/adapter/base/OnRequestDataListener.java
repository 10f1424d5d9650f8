// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base;

/**
 * Page-request listener of an adapter. The adapter asks for page 0, 1, 2, ... (pageIndex) of
 * pageSize items and expects the answer through the callback.
 */
public interface OnRequestDataListener<T> {
    void onRequestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<T> callback);
}
