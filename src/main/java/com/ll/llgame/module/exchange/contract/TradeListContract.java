/*
 * Defines the trade account list contract. A DataSource supplies a BaseView to the presenter,
 * which then loads the list or requests a page of trade data.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameDetailProto;
import com.sdk.core.mvp.BaseView;

/**
 * 交易账号列表
 */

public interface TradeListContract {

    interface DataSource {
        // Not getParams(): the activities that implement this inherit Context.getParams() (API 31).
        BaseView getLifecycleProvider();
    }

    interface Presenter {
        void attachView(DataSource source);

        void loadList();

        /**
         * Paging is given as page and pageSize, and the loaded items return through
         * requestCallback together with the RecycleAccountInfo passed in.
         */
        void requestTrade(long gameId, int page, int pageSize, GameDetailProto.RecycleAccountInfo info, OnLoadDataCompleteCallback<MultiItemEntity> requestCallback);
    }

}
