// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.ExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Adapter for lists of expandable groups: its group items implement
 * {@link ExpandableItem}; {@code expand(position, animate)} expands a group and
 * {@code collapse(position, animate)} collapses it (both inherited from {@link BaseQuickAdapter}).
 */
public abstract class BaseExpandableAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseExpandableAdapter() {
        super();
    }
}
