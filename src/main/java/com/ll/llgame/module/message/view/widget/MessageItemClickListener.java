/*
 * A shared listener with no state. It looks up the tapped row's item in the adapter's data and
 * takes the MessageInfo from either item type it knows. It then opens the detail page with the
 * message's title, content and first param.
 */
package com.ll.llgame.module.message.view.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;

import com.game.proto.MessageProto;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.message.model.CommonMessageData;
import com.ll.llgame.module.message.model.NotificationMessageItem;

/**
 * Row taps of the message rows that register their root as a child click (notification and
 * notice rows): opens the message detail page.
 */
public final class MessageItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * One instance serves every adapter, which works because the listener keeps no state.
     */
    public static final MessageItemClickListener INSTANCE = new MessageItemClickListener();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getData().get(position);
        MessageProto.MessageInfo info;
        if (item instanceof NotificationMessageItem) {
            info = ((NotificationMessageItem) item).getData();
        } else if (item instanceof CommonMessageData) {
            info = ((CommonMessageData) item).getData();
        } else {
            // Other row types are ignored, so a child click on them does nothing.
            return;
        }
        // Only the first param is used; when there are no params, an empty string is passed.
        PageRouter.openMessageDetail(info.getTitle(), info.getContent(), info.getParamCount() > 0 ? info.getParam(0) : "");
    }
}
