/*
 * Plain data holder for a gift list row: the gift message plus the package name, app name and id
 * of its game, all set by whoever builds the list.
 */
package com.ll.llgame.module.gift.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameGiftData;

/**
 * One gift of a game in a list, with the game it belongs to.
 */
public class GiftItemData extends MultiItemEntity {
    private GameGiftData.GiftInfo giftInfo;
    private String pkgName;
    private String appName;
    private long appId;

    public GameGiftData.GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GameGiftData.GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same fixed type, which a multi-item adapter uses to choose
        // the row type.
        return 5003;
    }
}
