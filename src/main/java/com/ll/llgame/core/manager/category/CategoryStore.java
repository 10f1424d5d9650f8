/*
 * Holds the discover pager's tab categories in one shared list built once in the constructor.
 * updateLastCategory overwrites the final entry in place, so the list always keeps six items.
 * saveLastCategory separately writes the same pair to preferences; neither call does the other's
 * job.
 */
package com.ll.llgame.core.manager.category;

import com.ll.llgame.module.main.item.CategoryItem;
import com.xxlib.utils.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of the discover pager, one tab each. The last entry is the slot for the
 * category the user opened last; that one is kept in the preferences
 * KEY_OF_USER_LAST_CATEGORY_ID / KEY_OF_USER_LAST_CATEGORY_NAME.
 */
public class CategoryStore {
    private static final CategoryStore INSTANCE = new CategoryStore();

    private final List<CategoryItem> categories = new ArrayList<>();

    private CategoryStore() {
        categories.add(new CategoryItem(1, "角色扮演"));
        categories.add(new CategoryItem(2, "武侠"));
        categories.add(new CategoryItem(3, "射击"));
        categories.add(new CategoryItem(4, "休闲"));
        categories.add(new CategoryItem(5, "竞技"));
        categories.add(new CategoryItem(6, "策略"));
    }

    public static CategoryStore getInstance() {
        return INSTANCE;
    }

    public List<CategoryItem> getCategories() {
        // The live list, so a later updateLastCategory is seen by anyone holding it.
        return categories;
    }

    /**
     * Linear scan by id.
     */
    public boolean contains(long categoryId) {
        for (CategoryItem item : categories) {
            if (item.getId() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** Puts the category into the last slot. */
    public void updateLastCategory(long categoryId, String categoryName) {
        // Example: updateLastCategory(9, name) leaves ids 1 to 5 and 9, so 策略 is gone and
        // contains(6) becomes false.
        categories.set(categories.size() - 1, new CategoryItem(categoryId, categoryName));
    }

    /** Remembers the category for the next start. */
    public void saveLastCategory(long categoryId, String categoryName) {
        PreferenceUtils.putLong("KEY_OF_USER_LAST_CATEGORY_ID", categoryId);
        PreferenceUtils.putString("KEY_OF_USER_LAST_CATEGORY_NAME", categoryName);
    }
}
