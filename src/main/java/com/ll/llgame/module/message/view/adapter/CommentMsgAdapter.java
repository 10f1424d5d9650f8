package com.ll.llgame.module.message.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.message.view.holder.CommentTipsHolder;
import com.ll.llgame.module.message.view.holder.ExpandableMessageHolder;

/**
 * 摘要：Adapter，评论消息
 */
public class CommentMsgAdapter extends com.chad.library.a.a.c_2<c_2, d_2> {

    /**
     * Only view types 2 and 3 are handled here. Any other type returns a null holder.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        d_2 holder = null;
        switch (viewType) {
            case 2:
                View view = a(R.layout.holder_my_comment, parent);
                holder = new ExpandableMessageHolder(view);
                break;
            case 3:
                view = a(R.layout.holder_comment_tips, parent);
                holder = new CommentTipsHolder(view);
                break;
        }
        return holder;
    }
}
