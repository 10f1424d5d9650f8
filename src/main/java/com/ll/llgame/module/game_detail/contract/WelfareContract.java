/*
 * Declares the welfare tab's presenter, which takes the game detail and pages welfare entries or
 * gifts; loadGifts also takes an id and a resetIndex flag besides its index and limit.
 */
package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;

public interface WelfareContract {
    interface WelfareView {
    }

    interface WelfarePresenter {
        void bindSoftData(GameDetailProto.GameSoftDetail softData);
        void loadWelfare(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
        void loadGifts(boolean resetIndex,
                       long id,
                       int index,
                       int limit,
                       OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }
}
