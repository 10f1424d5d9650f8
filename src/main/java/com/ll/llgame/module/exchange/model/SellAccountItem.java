/*
 * Holds one sub-account of the sale list together with its game's details and whether it may be
 * sold; all three are fixed when SaleAccountGroup builds the item.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameDetailProto;
import com.game.proto.GameProto;

/**
 * A sub-account row of the sale list (type 1): the account, its game and whether it may be sold.
 */
public class SellAccountItem extends MultiItemEntity {
    /**
     * The same game object for every item of one group.
     */
    private final GameDetailProto.GameSoftDetail gameInfo;
    private final GameProto.GameUin gameUin;
    /**
     * Taken from the sub-account, not from the group, so rows of one game can differ.
     */
    private final boolean sellable;

    public SellAccountItem(GameDetailProto.GameSoftDetail gameInfo, GameProto.GameUin gameUin, boolean sellable) {
        this.gameInfo = gameInfo;
        this.gameUin = gameUin;
        this.sellable = sellable;
    }

    public GameDetailProto.GameSoftDetail getGameInfo() {
        return gameInfo;
    }

    public GameProto.GameUin getGameUin() {
        return gameUin;
    }

    public boolean isSellable() {
        return sellable;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
