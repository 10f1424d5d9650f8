/*
 * Shows the remind text from the reservation info in the extra data.
 */
package com.ll.llgame.module.game_detail.widget.server_remind;

import android.content.Context;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.widget.BaseDetailWidget;

/**
 * The remind already set for the game, in the server's words.
 */
public final class ServerRemindDoneWidget extends BaseDetailWidget {
    private final TextView remindText;

    public ServerRemindDoneWidget(Context context) {
        super(context);
        remindText = addText("", 14, R.color.font_gray_666);
    }

    @Override
    protected void bind() {
        // Until extra info arrives the text stays empty. It is filled when setSoftDataEx binds
        // again.
        if (softDataEx != null) {
            remindText.setText(softDataEx.getReservationInfo().getRemindText());
        }
    }
}
