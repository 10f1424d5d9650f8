/*
 * Row data that holds its own copy of the hot-category list.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameDetailProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot-category row of the home feed (view type 1005).
 */
public class RecommendCategoryData extends MultiItemEntity {
    /**
     * Owned by this row; it is refilled by setCategories and never replaced.
     */
    private final List<GameDetailProto.GameCategory> categories = new ArrayList<>();

    @Override
    public int getItemType() {
        return 1005;
    }

    /**
     * The elements are copied into the row's own list. Later changes to the passed list don't
     * reach this row, and a second call replaces the first call's contents.
     */
    public void setCategories(List<GameDetailProto.GameCategory> list) {
        categories.clear();
        categories.addAll(list);
    }

    public List<GameDetailProto.GameCategory> getCategories() {
        return categories;
    }
}
