// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a;

import java.util.List;

/**
 * Load callback that an adapter hands to its {@link f} listener with each page request.
 * {@link #a(List)} delivers the page (success), {@link #a()} reports a failure.
 * The list parameter is wildcarded so that Kotlin callers holding an {@code e_2<*>} can pass
 * their item lists.
 */
public interface e_2<T> {
    void a(List<?> list);

    void a();
}
