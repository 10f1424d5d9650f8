package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.RightsProto;

/**
 * One game's rights card of the my-games page (type 16).
 */
public class MyRightsGameItem extends c_2 {

    private final RightsProto.MyRightsGame data;

    public MyRightsGameItem(RightsProto.MyRightsGame data) {
        this.data = data;
    }

    @Override
    public int g() {
        return 16;
    }

    public RightsProto.MyRightsGame getData() {
        return data;
    }
}
