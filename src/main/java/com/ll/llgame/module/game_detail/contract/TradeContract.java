package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;

/**
 * Trade tab contract. updateFollowState carries both the follow flag and the subscribe flag in one
 * call.
 */
public interface TradeContract {
    interface TradeView {
        void updateFollowState(boolean isFollowed, boolean isSubscribe);
        void onDataChanged();
    }

    interface TradePresenter {
        void attachView(TradeView view);
        void bindSoftData(GameDetailProto.GameSoftDetail softData);
        void refresh();
        void loadTrades(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }
}
