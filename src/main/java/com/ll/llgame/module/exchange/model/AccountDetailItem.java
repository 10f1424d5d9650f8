/*
 * One row of a goods or order detail list. The row kind doubles as the list's view type, and every
 * row shares the same AccountInfo, so a holder reads whatever part it needs.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto;

/**
 * A row of a goods detail or of an order: 101 information, 102 introduction, 103 one image (image),
 * 106 VIP level, 107 share title, 108 share channels, 109 recommend title.
 */
public class AccountDetailItem extends MultiItemEntity {
    private final int type;
    private final TradeProto.AccountInfo info;
    /**
     * null unless setImage was called; goodsRows sets it only on rows of type 103.
     */
    private String image;

    public AccountDetailItem(int type, TradeProto.AccountInfo info) {
        this.type = type;
        this.info = info;
    }

    public TradeProto.AccountInfo getInfo() {
        return info;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns this, so a row can be built and given its image in one expression.
     */
    public AccountDetailItem setImage(String image) {
        this.image = image;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
