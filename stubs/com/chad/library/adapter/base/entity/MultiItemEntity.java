// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * Base of every list item: {@link #getItemType()} is the item's view type, which the adapter hands to
 * its holder factory. d(), e() and f() are flags the items declare; the list itself does not
 * read them.
 */
public abstract class MultiItemEntity {
    public boolean d() {
        return false;
    }

    public boolean e() {
        return false;
    }

    public boolean f() {
        return false;
    }

    public abstract int getItemType();
}
