// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a;

/**
 * Adapter for lists of expandable groups: its group items implement
 * {@link com.chad.library.a.a.c.ExpandableItem}; {@code a(position, animate)} expands a group and
 * {@code b(position, animate)} collapses it (both inherited from {@link c_2}).
 */
public abstract class a_2<T extends com.chad.library.a.a.c.c_2, K extends d_2> extends c_2<T, K> {
    public a_2() {
        super();
    }
}
