/*
 * Shows the gift count from the extra info and sends taps to the game's gift list, identified by
 * its app and package names.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;

/**
 * Number of the game's gifts; a tap opens its gift list.
 */
public final class GameGiftWidget extends BaseDetailWidget {
    private final TextView entry;

    public GameGiftWidget(Context context) {
        super(context);
        entry = addText("", 14, R.color.font_gray_333);
    }

    @Override
    protected void bind() {
        // Extra info can be missing, in which case the text reads "礼包 0 个 >". It refreshes when
        // setSoftDataEx binds again.
        int count = softDataEx != null ? softDataEx.getGiftCount() : 0;
        entry.setText("礼包 " + count + " 个 >");
        // Set again on every bind. The listener calls appName() and pkgName() at tap time, so it
        // uses the latest softData.
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openGiftList(context, appName(), pkgName(), "", 0);
            }
        });
    }
}
