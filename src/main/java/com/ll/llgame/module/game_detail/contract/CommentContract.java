/*
 * Declares the comment tab's view and presenter: the presenter is attached to a view, given the
 * game detail, then pages comments through a load-complete callback.
 */
package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;

public interface CommentContract {
    interface CommentView {
        void refreshList();
    }

    interface CommentPresenter {
        void attachView(CommentView view);
        void bindSoftData(GameDetailProto.GameSoftDetail softData);
        void refresh();
        void loadComments(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }
}
