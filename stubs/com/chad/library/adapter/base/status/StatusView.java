// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base.status;

import android.view.View;

/**
 * Status view an adapter drives while it has no items. States: 1 loading, 3 empty (tap
 * retries), 4 load failed (tap retries), 6 empty (no tap); {@link #hide()} hides it.
 */
public interface StatusView {
    void setStatus(int state);

    void hide();

    /**
     * The view the adapter shows as its only row while it has no items, or null when the status
     * view shows itself (laid over its content).
     */
    View getView();
}
