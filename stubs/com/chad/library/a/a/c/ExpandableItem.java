// A small replacement of the list-adapter library com.chad.library.a.a, written from the app's callers.
package com.chad.library.a.a.c;

import java.util.List;

/**
 * A group item (a {@link c_2}) that an adapter can expand and collapse with
 * {@code a(position, animate)} / {@code b(position, animate)}: expanding inserts
 * {@link #getSubItems()} right after the group, collapsing removes them again.
 */
public interface ExpandableItem<S extends c_2> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<S> getSubItems();
}
