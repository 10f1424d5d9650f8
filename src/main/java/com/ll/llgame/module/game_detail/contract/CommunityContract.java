package com.ll.llgame.module.game_detail.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;

public interface CommunityContract {
    interface CommunityView {

    }

    interface CommunityPresenter {
        void attachView(CommunityView view);
        void bindSoftData(GameDetailProto.GameSoftDetail softData);
        void bindSoftDataEx(GameDetailProto.GameExtraInfo softDataEx);
        void refresh();
        /**
         * CommunityFragment passes its paging index and limit, together with an empty key and the
         * soft id.
         */
        void loadComments(int offset, int pageSize, String key, long softId,
                          OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }
}
