// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a;

/**
 * Page-request listener of an adapter. The adapter asks for page 0, 1, 2, ... (pageIndex) of
 * pageSize items and expects the answer through the callback.
 */
public interface f<T> {
    void onRequestData(int pageIndex, int pageSize, e_2<T> callback);
}
