/*
 * Binds one income entry: the record's own title, the amount at two decimals in the income amount
 * string, and the time.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.TradeRecordItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.ll.llgame.utils.TimeFormatter;

/**
 * An income entry (type 1): what for, how much, when.
 */
public class IncomeHistoryHolder extends BaseViewHolder<TradeRecordItem> {
    private TextView titleView;
    private TextView amountView;
    private TextView timeView;

    public IncomeHistoryHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.income_history_title);
        amountView = itemView.findViewById(R.id.income_history_amount);
        timeView = itemView.findViewById(R.id.income_history_time);
    }

    @Override
    public void setData(TradeRecordItem item) {
        super.setData(item);
        TradeProto.RecordItem record = item.getRecord();
        // The record's own title is used here, unlike trade records, which show the title of their
        // goods.
        titleView.setText(record.getTitle());
        amountView.setText(mContext.getString(R.string.income_history_amount, PriceFormatUtil.format(record.getAmount(), 2)));
        // Seconds are scaled to milliseconds with a long multiply before formatting, so large
        // timestamps do not wrap.
        timeView.setText(TimeFormatter.format(record.getTime() * 1000L));
    }
}
