/*
 * Wraps one sub-account offered for recycling, together with the recycle rate of its game; both
 * are fixed at construction.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameProto;

/**
 * A sub-account row of the recycle list (type 3): the account and the recycle rate of its game.
 */
public class RecycleAccountItem extends MultiItemEntity {
    private final GameProto.GameUin accountGameUin;
    /**
     * Set by RecycleAccountGroup from the group's game, so all items of one group share the same
     * value.
     */
    private final double recycleRate;

    public RecycleAccountItem(GameProto.GameUin accountGameUin, double recycleRate) {
        this.accountGameUin = accountGameUin;
        this.recycleRate = recycleRate;
    }

    /**
     * The sub-account's id at the server.
     */
    public long getId() {
        // Read from the wrapped GameUin on every call, so accountGameUin must not be null.
        return accountGameUin.getId();
    }

    public GameProto.GameUin getAccountGameUin() {
        return accountGameUin;
    }

    public double getRecycleRate() {
        return recycleRate;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
