/*
 * Declares the recommendation view and presenter: loading goes by game id with category and page,
 * or by id and name, ending in a list or empty state.
 */
package com.ll.llgame.module.game_detail.contract;

import com.ll.llgame.module.game_detail.model.SoftInfo;

import java.util.List;

public interface RecommendContract {
    interface RecommendView {
        void showRecommendList(List<SoftInfo> softInfoList);
        void showEmpty();
    }

    interface RecommendPresenter {
        void attachView(RecommendView view);
        void loadRecommend(long softId, int category, int page);
        void loadRecommendByName(long softId, String name);
    }
}
