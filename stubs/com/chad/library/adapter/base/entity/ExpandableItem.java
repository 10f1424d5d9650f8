// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A group item (a {@link MultiItemEntity}) that an adapter can expand and collapse with
 * {@code expand(position, animate)} / {@code collapse(position, animate)}: expanding inserts
 * {@link #getSubItems()} right after the group, collapsing removes them again.
 */
public interface ExpandableItem<S extends MultiItemEntity> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<S> getSubItems();
}
