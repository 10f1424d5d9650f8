package com.ll.llgame.module.message.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.message.view.holder.CommonMessageHolder;
import com.ll.llgame.module.message.view.holder.LikeTipsHolder;
import com.ll.llgame.module.message.view.holder.MyNotificationMessageHolder;
import com.ll.llgame.module.message.view.holder.NoticeMessageHolder;

/**
 * 摘要：我的消息列表adapter
 */
public final class MessageAdapter extends com.chad.library.a.a.c_2<c_2, d_2<?>> {
    /**
     * Types 1, 6 and 8 share the common message layout but bind through different holders. Type 7
     * uses the like tips layout.
     */
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        View commonMessageView;
        d_2 baseCommonMessageHolder;

        switch (viewType) {
            case 1:
                commonMessageView = a(R.layout.holder_common_message, parent);
                baseCommonMessageHolder = new MyNotificationMessageHolder(commonMessageView);
                break;
            case 6:
                commonMessageView = a(R.layout.holder_common_message, parent);
                baseCommonMessageHolder = new NoticeMessageHolder(commonMessageView);
                break;
            case 7:
                commonMessageView = a(R.layout.holder_msg_like_tips, parent);
                baseCommonMessageHolder = new LikeTipsHolder(commonMessageView);
                break;
            case 8:
                commonMessageView = a(R.layout.holder_common_message, parent);
                baseCommonMessageHolder = new CommonMessageHolder(commonMessageView);
                break;
            default:
                // Any other view type throws, so items of a type outside 1, 6, 7 and 8 crash this
                // list.
                throw new IllegalArgumentException("viewType is not defined");
        }
        return baseCommonMessageHolder;
    }
}
