/*
 * Holds a category id and its display name. Both are fixed when the object is built.
 */
package com.ll.llgame.module.main.item;

/**
 * One game category of the discover pager: its id and its tab title.
 */
public class CategoryItem {
    /**
     * Both fields are set only in the constructor; there are no setters.
     */
    private long id;
    private String name;

    public CategoryItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
