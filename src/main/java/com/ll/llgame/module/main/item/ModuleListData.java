package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A Mine tab module (type 3005) whose rows ModuleListHolder shows in a nested list.
 */
public class ModuleListData extends c_2 {

    private List<c_2> itemList = new ArrayList<>();

    @Override
    public int g() {
        return 3005;
    }

    public List<c_2> getItemList() {
        return itemList;
    }

    public ModuleListData setItemList(List<c_2> itemList) {
        this.itemList = itemList;
        return this;
    }
}
