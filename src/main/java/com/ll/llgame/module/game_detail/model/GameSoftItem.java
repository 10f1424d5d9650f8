/*
 * Pairs a game's GameInfo with its GameSoftDetail for one list entry. Both stay null until set,
 * and each setter returns this, so calls chain, as in new
 * GameSoftItem().setSoftData(d).setGameInfo(g).
 */
package com.ll.llgame.module.game_detail.model;

import com.game.proto.GameDetailProto.GameSoftDetail;
import com.game.proto.GameInfoProto;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class GameSoftItem extends MultiItemEntity {
    private GameInfoProto.GameInfo gameInfo;
    private GameSoftDetail softData;

    public final GameInfoProto.GameInfo getGameInfo() {
        return this.gameInfo;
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
        return 23;
    }

    public final GameSoftDetail getSoftData() {
        return this.softData;
    }

    /**
     * Stores the reference as given, and passing null clears it.
     */
    public final GameSoftItem setSoftData(GameSoftDetail softData) {
        this.softData = softData;
        return this;
    }

    public final GameSoftItem setGameInfo(GameInfoProto.GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        return this;
    }
}
