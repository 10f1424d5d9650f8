/*
 * Row data for the entrance row: each Entrance proto given is wrapped in a QuickEntranceInfo.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.HomeDataProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-entrance row of the home feed (view type 1002).
 */
public class QuickEntrancesData extends MultiItemEntity {
    /**
     * Final and owned by this row, so a new call to setEntrances refills the same list.
     */
    private final List<QuickEntranceInfo> entrances = new ArrayList<>();

    @Override
    public int getItemType() {
        return 1002;
    }

    public void setEntrances(List<HomeDataProto.Entrance> list) {
        // Clearing first makes this a replace, not an append. Calling it twice with three
        // entrances leaves three, not six.
        entrances.clear();
        for (HomeDataProto.Entrance entrance : list) {
            entrances.add(new QuickEntranceInfo(entrance));
        }
    }

    /**
     * The live list is returned, so callers see the next setEntrances at once.
     */
    public List<QuickEntranceInfo> getEntrances() {
        return entrances;
    }
}
