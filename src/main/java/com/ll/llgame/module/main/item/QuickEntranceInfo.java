/*
 * Wraps one Entrance proto so the entrance row can hold a list of plain objects.
 */
package com.ll.llgame.module.main.item;

import com.game.proto.HomeDataProto;

/**
 * One quick entrance of the home feed's entrance row.
 */
public class QuickEntranceInfo {
    /**
     * Fixed at construction; this may be null if null was passed in.
     */
    private final HomeDataProto.Entrance entrance;

    public QuickEntranceInfo(HomeDataProto.Entrance entrance) {
        this.entrance = entrance;
    }

    public HomeDataProto.Entrance getEntrance() {
        return entrance;
    }
}
