/*
 * Binds one consumer record row, showing its amount as a deduction, its time as a date-time and
 * its title.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.voucher.view.adapter.data.ConsumerRecordData;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.MoneyUtils;

public class ConsumerRecordViewHolder extends BaseViewHolder<ConsumerRecordData> {
    private TextView moneyView;
    private TextView timeView;
    private TextView titleView;

    public ConsumerRecordViewHolder(View itemView) {
        super(itemView);

        moneyView = itemView.findViewById(R.id.tv_consumer_money);
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void setData(ConsumerRecordData consumerRecordData) {
        super.setData(consumerRecordData);

        // The minus sign is prepended to the MoneyUtils-formatted amount, marking the record as
        // money spent.
        moneyView.setText(String.format("-%s", MoneyUtils.format(consumerRecordData.getRecord().getMoney())));
        // The record time is in seconds; multiplying by 1000L converts it to milliseconds and does
        // the math in long.
        timeView.setText(TimeFormatter.formatDateTime(consumerRecordData.getRecord().getTime() * 1000L));
        titleView.setText(consumerRecordData.getRecord().getTitle());

    }
}
