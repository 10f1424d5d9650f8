// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a.d;

import android.view.View;

/**
 * Status view an adapter drives while it has no items. States: 1 loading, 3 empty (tap
 * retries), 4 load failed (tap retries), 6 empty (no tap); {@link #a()} hides it.
 */
public interface e_2 {
    void a(int state);

    void a();

    /**
     * The view the adapter shows as its only row while it has no items, or null when the status
     * view shows itself (laid over its content).
     */
    View getView();
}
