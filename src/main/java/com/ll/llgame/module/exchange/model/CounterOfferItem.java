/*
 * Wraps one counter offer so a multi-type list can show it; the offer is fixed at construction,
 * and every row of this kind reports view type 1.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto;

/**
 * A counter offer row.
 */
public class CounterOfferItem extends MultiItemEntity {
    private final TradeProto.CounterOffer offer;

    public CounterOfferItem(TradeProto.CounterOffer offer) {
        this.offer = offer;
    }

    public TradeProto.CounterOffer getOffer() {
        return offer;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
