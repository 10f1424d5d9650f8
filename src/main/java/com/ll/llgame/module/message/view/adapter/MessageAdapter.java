/*
 * Adapter for the message list that picks the row holder from the view type. Types 1, 6 and 8 all
 * inflate holder_common_message but bind through MyNotificationMessageHolder, NoticeMessageHolder
 * and CommonMessageHolder respectively. Type 7 inflates holder_msg_like_tips with LikeTipsHolder.
 * MyLikeMsgActivity uses this adapter for its list.
 */
package com.ll.llgame.module.message.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.message.view.holder.CommonMessageHolder;
import com.ll.llgame.module.message.view.holder.LikeTipsHolder;
import com.ll.llgame.module.message.view.holder.MyNotificationMessageHolder;
import com.ll.llgame.module.message.view.holder.NoticeMessageHolder;

/**
 * 摘要：我的消息列表adapter
 */
public final class MessageAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {
    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View commonMessageView;
        BaseViewHolder baseCommonMessageHolder;

        // Three types share one layout, so adding a type with the same look only needs a new
        // holder class, not a new layout.
        switch (viewType) {
            case 1:
                commonMessageView = getItemView(R.layout.holder_common_message, parent);
                baseCommonMessageHolder = new MyNotificationMessageHolder(commonMessageView);
                break;
            case 6:
                commonMessageView = getItemView(R.layout.holder_common_message, parent);
                baseCommonMessageHolder = new NoticeMessageHolder(commonMessageView);
                break;
            case 7:
                commonMessageView = getItemView(R.layout.holder_msg_like_tips, parent);
                baseCommonMessageHolder = new LikeTipsHolder(commonMessageView);
                break;
            case 8:
                commonMessageView = getItemView(R.layout.holder_common_message, parent);
                baseCommonMessageHolder = new CommonMessageHolder(commonMessageView);
                break;
            default:
                // An unknown view type throws, so every item type the list can contain needs a
                // case here.
                throw new IllegalArgumentException("viewType is not defined");
        }
        return baseCommonMessageHolder;
    }
}
