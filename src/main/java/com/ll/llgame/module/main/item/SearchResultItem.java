/*
 * Row data for one game: the game's GameSoftDetail, fixed at construction, plus a background type,
 * an extra string and two click listeners that can be changed. The holder reads all of these when
 * it binds the row; any of the mutable ones that was not set stays null or 0.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;

import com.game.proto.GameDetailProto;

/**
 * A game row of a game list (view type 20002, CommonGameListItemHolder): the game, its
 * background style and the listeners told of taps on the row and on its button.
 */
public class SearchResultItem extends MultiItemEntity {
    /**
     * Final and set only by the constructor, so a row always keeps the game it was built for.
     */
    private final GameDetailProto.GameSoftDetail softData;
    /**
     * Stored as the int it is given, 0 by default; this class does not interpret it.
     */
    private int bgType;
    /**
     * Any string, carried along for the holder; it is null if never set.
     */
    private String extraData;
    /**
     * This listener is for a tap on the whole row, and onClickButtonListener is for a tap on its
     * button. Both are null until their setters are called.
     */
    private View.OnClickListener onClickItemListener;
    private View.OnClickListener onClickButtonListener;

    public SearchResultItem(GameDetailProto.GameSoftDetail softData) {
        this.softData = softData;
    }

    @Override
    public int getItemType() {
        return 20002;
    }

    public GameDetailProto.GameSoftDetail getSoftData() {
        return softData;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public View.OnClickListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(View.OnClickListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public View.OnClickListener getOnClickButtonListener() {
        return onClickButtonListener;
    }

    public void setOnClickButtonListener(View.OnClickListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }
}
