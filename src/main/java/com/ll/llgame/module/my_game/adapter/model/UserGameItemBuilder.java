/*
 * Mutable holder filled by chained setters, each of which returns this; UserGameListItem.setData
 * then reads it. Nothing is checked when a value is set.
 */
package com.ll.llgame.module.my_game.adapter.model;

import com.game.proto.GameDetailProto;

/**
 * What UserGameListItem shows: the game and a line about the user's play.
 */
public class UserGameItemBuilder {

    private GameDetailProto.GameSoftDetail gameData;
    private String extraData;

    public UserGameItemBuilder setGameData(GameDetailProto.GameSoftDetail gameData) {
        // Leaving this null makes UserGameListItem.setData skip the whole bind.
        this.gameData = gameData;
        return this;
    }

    public UserGameItemBuilder setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    public GameDetailProto.GameSoftDetail getGameData() {
        return gameData;
    }

    public String getExtraData() {
        return extraData;
    }
}
