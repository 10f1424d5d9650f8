package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;

/**
 * Trade tab contract. showTradeActions carries both the sell flag and the recycle flag in one call.
 */
public interface TradeContract {
    interface TradeView {
        void showTradeActions(boolean canSell, boolean canRecycle);
        void onDataChanged();
    }

    interface TradePresenter {
        void attachView(TradeView view);
        void bindSoftData(GameDetailProto.GameSoftDetail softData);
        void refresh();
        void loadTrades(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }
}
