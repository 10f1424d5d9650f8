package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.GameDetailProto;

/**
 * One of the user's games: the game and a line about the user's play (UserGameHolder row).
 */
public class UserGameItem extends c_2 {

    private final GameDetailProto.GameSoftDetail gameData;
    private final String extraData;

    public UserGameItem(GameDetailProto.GameSoftDetail gameData, String extraData) {
        this.gameData = gameData;
        this.extraData = extraData;
    }

    @Override
    public int g() {
        return 1;
    }

    public GameDetailProto.GameSoftDetail getGameData() {
        return gameData;
    }

    public String getExtraData() {
        return extraData;
    }
}
