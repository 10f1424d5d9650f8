package com.ll.llgame.module.message.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 摘要：消息中心的通知、互动列表
 */
public interface NoticeListContract {

    interface IPresenter {
        void requestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback);
    }
}
