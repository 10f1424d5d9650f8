/*
 * Wraps one MyRightsGame reply entry as a list row; item type 16 tells it apart from the page's
 * other rows.
 */
package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.RightsProto;

/**
 * One game's rights card of the my-games page (type 16).
 */
public class MyRightsGameItem extends MultiItemEntity {

    private final RightsProto.MyRightsGame data;

    public MyRightsGameItem(RightsProto.MyRightsGame data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return 16;
    }

    public RightsProto.MyRightsGame getData() {
        return data;
    }
}
