/*
 * Holds one name and value pair, both starting as empty strings, plus an optional
 * GameGiftPresenter.LoadMoreListener stored as detail, which stays null until setDetail is called.
 * e(), f() and d() all return false.
 */
package com.ll.llgame.module.game_detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ll.llgame.module.game_detail.presenter.GameGiftPresenter.LoadMoreListener;

public final class InfoItem extends MultiItemEntity {
    private LoadMoreListener detail;
    private String name = "";
    private String value = "";

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * The listener is only stored here; nothing in this class calls it.
     */
    public final void setDetail(LoadMoreListener loadMoreListener) {
        this.detail = loadMoreListener;
    }

    public final LoadMoreListener getDetail() {
        return this.detail;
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
        return 25;
    }
}
