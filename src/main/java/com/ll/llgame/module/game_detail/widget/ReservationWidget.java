/*
 * Shows how many people reserved the game, worded by whether the reservation status marks it as
 * reserved.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * Reservation state of a game not yet out: status 2 open for reservation, 3 reserved.
 */
public final class ReservationWidget extends BaseDetailWidget {
    private final TextView info;

    public ReservationWidget(Context context) {
        super(context);
        info = addText("", 14, R.color.font_gray_333);
    }

    @Override
    protected void bind() {
        // Without reservation info the text is left as it was, which is empty before any bind.
        if (softDataEx == null || !softDataEx.hasReservationInfo()) {
            return;
        }
        int count = softDataEx.getReservationInfo().getCount();
        // Only status 3 reads as reserved. Any other value, 2 included, shows the reserving text:
        // a count of 120 gives "预约中，已有 120 人预约".
        if (softDataEx.getReservationInfo().getStatus() == 3) {
            info.setText("已预约，共 " + count + " 人预约");
        } else {
            info.setText("预约中，已有 " + count + " 人预约");
        }
    }
}
