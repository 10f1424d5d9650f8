/*
 * Shared stateless click handler used by every instance. Each tap opens the like-message page
 * through the router and then reports statistics event 202181.
 */
package com.ll.llgame.module.message.view.widget;

import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.common.router.PageRouter;

final class ClickListener implements View.OnClickListener {

    public static final ClickListener INSTANCE = new ClickListener();

    @Override
    public final void onClick(View it) {
        PageRouter.messageRouter.jumpToMyLikeMessage();
        StatisticsManager.getInstance().createEvent().report(202181);
    }
}
