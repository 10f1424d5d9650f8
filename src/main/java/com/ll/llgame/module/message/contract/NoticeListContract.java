package com.ll.llgame.module.message.contract;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;

/**
 * 摘要：消息中心的通知、互动列表
 */
public interface NoticeListContract {

    interface IPresenter {
        void requestData(int pageIndex, int pageSize, e_2<c_2> callback);
    }
}
