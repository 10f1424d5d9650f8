/*
 * Immutable row for one server opening. MyGameActivity builds it from each OpenServer entry that
 * matches a game in the reply, and OpenServerContentHolder shows it.
 */
package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A coming server opening of one of the user's games (type 11).
 */
public class OpenServerContentItem extends MultiItemEntity {

    private final String appName;
    private final String serverName;
    /**
     * Copied straight from the reply and turned into text by DateUtil.formatDate when shown.
     */
    private final long openTime;

    public OpenServerContentItem(String appName, String serverName, long openTime) {
        this.appName = appName;
        this.serverName = serverName;
        this.openTime = openTime;
    }

    @Override
    public int getItemType() {
        return 11;
    }

    public String getAppName() {
        return appName;
    }

    public String getServerName() {
        return serverName;
    }

    /** Milliseconds since the epoch. */
    public long getOpenTime() {
        return openTime;
    }
}
