/*
 * Binds one counter offer row: the offering user's name, the offered price at two decimals, and
 * the offer time.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.CounterOfferItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.ll.llgame.utils.TimeFormatter;

/**
 * A counter offer: who, how much, when.
 */
public class CounterOfferHolder extends BaseViewHolder<CounterOfferItem> {
    private TextView userView;
    private TextView priceView;
    private TextView timeView;

    public CounterOfferHolder(View itemView) {
        super(itemView);
        userView = itemView.findViewById(R.id.counter_offer_user);
        priceView = itemView.findViewById(R.id.counter_offer_price);
        timeView = itemView.findViewById(R.id.counter_offer_time);
    }

    @Override
    public void setData(CounterOfferItem item) {
        super.setData(item);
        TradeProto.CounterOffer offer = item.getOffer();
        userView.setText(offer.getUserName());
        priceView.setText(mContext.getString(R.string.counter_offer_price, PriceFormatUtil.format(offer.getPrice(), 2)));
        // The offer time is read as seconds and turned into milliseconds for the formatter. The
        // long multiply keeps large values intact, so 1,600,000,000 s becomes 1,600,000,000,000 ms
        // instead of overflowing an int.
        timeView.setText(TimeFormatter.format(offer.getTime() * 1000L));
    }
}
