package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.TradeRecordItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.ll.llgame.utils.TimeFormatter;

/**
 * A purchase record (301): paid, waiting for payment or expired by its state.
 */
public class PurchaseRecordHolder extends d_2<TradeRecordItem> {
    private TextView titleView;
    private TextView stateView;
    private TextView amountView;
    private TextView timeView;

    public PurchaseRecordHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.purchase_record_title);
        stateView = itemView.findViewById(R.id.purchase_record_state);
        amountView = itemView.findViewById(R.id.purchase_record_amount);
        timeView = itemView.findViewById(R.id.purchase_record_time);
    }

    @Override
    public void a(TradeRecordItem item) {
        super.a(item);
        TradeProto.RecordItem record = item.getRecord();
        titleView.setText(record.getGoods().getTitle());
        stateView.setText(stateText());
        amountView.setText(r.getString(R.string.price_with_rmb_symbol, PriceFormatUtil.format(record.getAmount(), 2)));
        timeView.setText(TimeFormatter.format(record.getTime() * 1000L));
    }

    private int stateText() {
        switch (s_4.getRecord().getState()) {
            case 2:
                return R.string.purchase_record_paid;
            case 4:
                return R.string.purchase_record_expired;
            default:
                return R.string.purchase_record_unpaid;
        }
    }
}
