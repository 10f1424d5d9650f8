package com.ll.llgame.module.message.view.widget;

import android.view.View;

import com.chad.library.a.a.c_2;
import com.game.proto.MessageProto;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.message.model.CommonMessageData;
import com.ll.llgame.module.message.model.NotificationMessageItem;

/**
 * Row taps of the message rows that register their root as a child click (notification and
 * notice rows): opens the message detail page.
 */
public final class MessageItemClickListener implements c_2.OnItemChildClickListener {

    public static final MessageItemClickListener INSTANCE = new MessageItemClickListener();

    @Override
    public void onItemChildClick(c_2 adapter, View view, int position) {
        Object item = adapter.n().get(position);
        MessageProto.MessageInfo info;
        if (item instanceof NotificationMessageItem) {
            info = ((NotificationMessageItem) item).getData();
        } else if (item instanceof CommonMessageData) {
            info = ((CommonMessageData) item).getData();
        } else {
            return;
        }
        PageRouter.openMessageDetail(info.getTitle(), info.getContent(), info.getParamCount() > 0 ? info.getParam(0) : "");
    }
}
