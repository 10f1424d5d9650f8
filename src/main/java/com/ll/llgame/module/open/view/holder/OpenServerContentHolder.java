/*
 * Binds an OpenServerContentItem to three text views that are looked up once in the constructor.
 */
package com.ll.llgame.module.open.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.my_game.adapter.model.OpenServerContentItem;
import com.xxlib.utils.DateUtil;

/**
 * One server opening: game name, server name and opening time.
 */
public class OpenServerContentHolder extends BaseViewHolder<OpenServerContentItem> {

    private final TextView nameView;
    private final TextView serverView;
    private final TextView timeView;

    public OpenServerContentHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.open_server_content_name);
        serverView = itemView.findViewById(R.id.open_server_content_server);
        timeView = itemView.findViewById(R.id.open_server_content_time);
    }

    @Override
    public void setData(OpenServerContentItem data) {
        super.setData(data);
        nameView.setText(data.getAppName());
        serverView.setText(data.getServerName());
        // DateUtil.formatDate turns the opening time, in milliseconds, into text; the output
        // format is set by that method.
        timeView.setText(DateUtil.formatDate(data.getOpenTime()));
    }
}
