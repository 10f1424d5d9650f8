/*
 * Declares the news tab's view and presenter; the view hands out a BaseView through
 * getRequestHelper, and the presenter pages news for the bound game detail.
 */
package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;
import com.sdk.core.mvp.BaseView;

public interface NewsContract {
    interface NewsView {
        BaseView getRequestHelper();
    }

    interface NewsPresenter {
        void attachView(NewsView view);
        void bindSoftData(GameDetailProto.GameSoftDetail softData);

        void loadNews(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }
}
