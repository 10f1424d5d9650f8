/*
 * Row data that holds the child items of a nested list.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A Mine tab module (type 3005) whose rows ModuleListHolder shows in a nested list.
 */
public class ModuleListData extends MultiItemEntity {

    /**
     * Starts as an empty list, so getItemList never returns null unless null is passed to
     * setItemList.
     */
    private List<MultiItemEntity> itemList = new ArrayList<>();

    @Override
    public int getItemType() {
        return 3005;
    }

    public List<MultiItemEntity> getItemList() {
        return itemList;
    }

    /**
     * This keeps the caller's list, not a copy. The setter returns this for chaining.
     */
    public ModuleListData setItemList(List<MultiItemEntity> itemList) {
        this.itemList = itemList;
        return this;
    }
}
