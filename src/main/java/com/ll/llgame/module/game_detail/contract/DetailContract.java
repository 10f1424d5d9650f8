/*
 * Declares the game detail screen's view and presenter. The presenter loads a game by id or name
 * and pages content by id, page and column. The view reacts with content, empty, loading and
 * soft-data states.
 */
package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;

public interface DetailContract {
    interface DetailView {
        void showContent();
        void showEmpty();
        void showLoadComplete();
        void hideLoading();
        void showSoftData(GameDetailProto.GameSoftDetail softData);
        void showSoftDataEx(GameDetailProto.GameExtraInfo softDataEx);
    }

    interface DetailPresenter {
        void start();
        void loadById(long softId);
        void loadPage(long softId, int page, int column, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
        void loadByName(String name);
    }
}
