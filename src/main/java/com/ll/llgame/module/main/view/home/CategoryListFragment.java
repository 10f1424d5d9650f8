/*
 * Adds only a getter for the inherited categoryId, which ContentTabFragment.setCategoryId fills;
 * loading and row building are inherited unchanged.
 */
package com.ll.llgame.module.main.view.home;

/**
 * One category tab of the discover pager: the category's games, shown as ContentTabFragment
 * shows them; its category id is reported with the tab's events.
 */
public class CategoryListFragment extends ContentTabFragment {

    public long getCategoryId() {
        return categoryId;
    }
}
