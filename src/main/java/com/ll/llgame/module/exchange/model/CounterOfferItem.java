package com.ll.llgame.module.exchange.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.TradeProto;

/**
 * A counter offer row.
 */
public class CounterOfferItem extends c_2 {
    private final TradeProto.CounterOffer offer;

    public CounterOfferItem(TradeProto.CounterOffer offer) {
        this.offer = offer;
    }

    public TradeProto.CounterOffer getOffer() {
        return offer;
    }

    @Override
    public int g() {
        return 1;
    }
}
