/*
 * Adapter for comment messages. View type 2 inflates holder_my_comment into an
 * ExpandableMessageHolder, and type 3 inflates holder_comment_tips into a CommentTipsHolder.
 */
package com.ll.llgame.module.message.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.message.view.holder.CommentTipsHolder;
import com.ll.llgame.module.message.view.holder.ExpandableMessageHolder;

/**
 * 摘要：Adapter，评论消息
 */
public class CommentMsgAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any other view type leaves holder null, and that null is what gets returned.
        switch (viewType) {
            case 2:
                View view = getItemView(R.layout.holder_my_comment, parent);
                holder = new ExpandableMessageHolder(view);
                break;
            case 3:
                view = getItemView(R.layout.holder_comment_tips, parent);
                holder = new CommentTipsHolder(view);
                break;
        }
        return holder;
    }
}
