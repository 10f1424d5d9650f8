/*
 * Declares how the inner game list screen and its presenter talk: the presenter loads pages for a
 * game list id, and the view receives a title, a right-side entry type and its BaseView.
 */
package com.ll.llgame.module.inner_game_list.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.sdk.core.mvp.BaseView;

public interface InnerGameListContract {
    interface Presenter {
        /**
         * 加载数据
         */
        void loadData(long gameListId, int page, int pageSize, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback);
    }

    interface ViewCallback {

        /**
         * 设置标题
         */
        void setTitle(String title);

        /**
         * 显示右侧入口
         */
        void showRightEntry(int type);

        BaseView getBaseView();
    }
}
