/*
 * Immutable list row that pairs a game's detail with a free text line about the user's play; item
 * type 1 tells it apart from the page's other rows.
 */
package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameDetailProto;

/**
 * One of the user's games: the game and a line about the user's play (UserGameHolder row).
 */
public class UserGameItem extends MultiItemEntity {

    private final GameDetailProto.GameSoftDetail gameData;
    /**
     * Stored as given, with no check for null or empty.
     */
    private final String extraData;

    public UserGameItem(GameDetailProto.GameSoftDetail gameData, String extraData) {
        this.gameData = gameData;
        this.extraData = extraData;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public GameDetailProto.GameSoftDetail getGameData() {
        return gameData;
    }

    public String getExtraData() {
        return extraData;
    }
}
