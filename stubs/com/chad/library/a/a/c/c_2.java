// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a.c;

/**
 * Base of every list item: {@link #g()} is the item's view type, which the adapter hands to
 * its holder factory. d(), e() and f() are flags the items declare; the list itself does not
 * read them.
 */
public abstract class c_2 {
    public boolean d() {
        return false;
    }

    public boolean e() {
        return false;
    }

    public boolean f() {
        return false;
    }

    public abstract int g();
}
