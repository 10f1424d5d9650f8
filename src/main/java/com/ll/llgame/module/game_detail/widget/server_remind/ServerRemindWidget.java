/*
 * Shows the next server opening time and name from softData. It also offers an entry that posts
 * OpenServerRemindEvent for the page to act on.
 */
package com.ll.llgame.module.game_detail.widget.server_remind;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.game_detail.widget.BaseDetailWidget;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The game's next server opening; "开服提醒" opens the remind view over the page.
 */
public final class ServerRemindWidget extends BaseDetailWidget {
    private final TextView serverInfo;

    public ServerRemindWidget(Context context) {
        super(context);
        serverInfo = addText("", 14, R.color.font_gray_333);
        TextView remind = addText("开服提醒 >", 14, R.color.primary_color);
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widget only posts the event, and opening the remind view is left to a
                // subscriber.
                EventBus.getDefault().post(new AccountEvents.OpenServerRemindEvent());
            }
        });
    }

    @Override
    protected void bind() {
        // Missing info, or an open time of 0 or less, shows the no-info text instead.
        if (!softData.hasOpenServiceInfo() || softData.getOpenServiceInfo().getOpenTime() <= 0) {
            serverInfo.setText("暂无开服信息");
            return;
        }
        GameDetailProto.OpenServiceInfo info = softData.getOpenServiceInfo();
        // The open time is in seconds and is multiplied by 1000 for Date's milliseconds. It is
        // formatted as month-day hour:minute in the device's default time zone, followed by the
        // server name.
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(info.getOpenTime() * 1000));
        serverInfo.setText("开服：" + time + "  " + info.getServerName());
    }
}
