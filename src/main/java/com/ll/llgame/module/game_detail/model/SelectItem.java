/*
 * Backs a SelectHolder row: defaultSelect fills the title text, options supplies popup entries by
 * key, and selectedValue fills the selector text and is overwritten on each pick. dropdown is an
 * optional listener that receives the dismiss and select events.
 */
package com.ll.llgame.module.game_detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ll.llgame.module.game_detail.widget.SelectPopupWindow.OnSelectListener;

import java.util.HashMap;
import java.util.Map;

public final class SelectItem extends MultiItemEntity {
    private String defaultSelect;
    private OnSelectListener dropdown;
    private String selectedValue;
    /**
     * Starts as an empty HashMap, so a row that never gets setOptions opens an empty popup rather
     * than failing.
     */
    private Map<String, Integer> options = new HashMap();

    public final String getDefaultSelect() {
        return this.defaultSelect;
    }

    public final void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    /**
     * Keeps the given map itself, so later changes to that map show up the next time the popup is
     * opened.
     */
    public final void setOptions(Map<String, Integer> options) {
        this.options = options;
    }

    public final Map<String, Integer> getOptions() {
        return this.options;
    }

    public final void setDropdown(OnSelectListener listener) {
        this.dropdown = listener;
    }

    public final OnSelectListener getDropdown() {
        return this.dropdown;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public int getItemType() {
        return 24;
    }

    public final void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final String getSelectedValue() {
        return this.selectedValue;
    }
}
