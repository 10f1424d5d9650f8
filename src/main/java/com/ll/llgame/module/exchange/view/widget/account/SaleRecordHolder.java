/*
 * Binds every trade record row: the goods title, a state text, the amount at two decimals in the
 * currency string, and the time. Subclasses reuse this binding. They pass their own view ids to
 * the protected constructor and override stateText, whose default here is the on-sale text.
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
 * A sale record (305): the goods still on sale. Binds every trade record row; the other record
 * holders give their own views and state text.
 */
public class SaleRecordHolder extends BaseViewHolder<TradeRecordItem> {
    private TextView titleView;
    private TextView stateView;
    private TextView amountView;
    private TextView timeView;

    public SaleRecordHolder(View itemView) {
        this(itemView, R.id.sale_record_title, R.id.sale_record_state, R.id.sale_record_amount,
                R.id.sale_record_time);
    }

    /**
     * Subclasses with their own layouts pass their ids here; the public constructor passes the
     * sale record ids.
     */
    protected SaleRecordHolder(View itemView, int titleId, int stateId, int amountId, int timeId) {
        super(itemView);
        titleView = itemView.findViewById(titleId);
        stateView = itemView.findViewById(stateId);
        amountView = itemView.findViewById(amountId);
        timeView = itemView.findViewById(timeId);
    }

    @Override
    public void setData(TradeRecordItem item) {
        super.setData(item);
        TradeProto.RecordItem record = item.getRecord();
        titleView.setText(record.getGoods().getTitle());
        // stateText runs after super.setData, so overrides that read mData, as
        // PurchaseRecordHolder does, see the item being bound.
        stateView.setText(stateText());
        amountView.setText(mContext.getString(R.string.price_with_rmb_symbol, PriceFormatUtil.format(record.getAmount(), 2)));
        // The record time is taken as seconds and multiplied as a long into milliseconds before
        // formatting.
        timeView.setText(TimeFormatter.format(record.getTime() * 1000L));
    }

    protected int stateText() {
        return R.string.sale_record_on_sale;
    }
}
