/*
 * Shows a fixed lottery entry. Once the extra info arrives, a tap opens the reservation's lottery
 * URL in a web page.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;

/**
 * Entry to the reservation lottery page.
 */
public final class LotteryWidget extends BaseDetailWidget {
    private final TextView entry;

    public LotteryWidget(Context context) {
        super(context);
        entry = addText("预约抽奖 >", 14, R.color.primary_color);
    }

    @Override
    protected void bind() {
        // Without extra info the entry has no click listener. A later setSoftDataEx binds again
        // and adds it.
        if (softDataEx == null) {
            return;
        }
        // Read once into a final local so the listener keeps the URL from this bind.
        final String url = softDataEx.getReservationInfo().getLotteryUrl();
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openWebPage(context, "预约抽奖", url);
            }
        });
    }
}
