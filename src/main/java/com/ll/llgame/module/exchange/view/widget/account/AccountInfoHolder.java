/*
 * Binds the goods information row. Everything is read from the item's AccountInfo: the goods
 * title, the app name from the goods' game base info, the server and role names, and the price.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.ll.llgame.utils.PriceFormatUtil;

/**
 * Goods information (101): title, game, server and role, price.
 */
public class AccountInfoHolder extends BaseViewHolder<AccountDetailItem> {
    private TextView titleView;
    private TextView gameView;
    private TextView serverView;
    private TextView priceView;

    public AccountInfoHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.account_info_title);
        gameView = itemView.findViewById(R.id.account_info_game);
        serverView = itemView.findViewById(R.id.account_info_server);
        priceView = itemView.findViewById(R.id.account_info_price);
    }

    @Override
    public void setData(AccountDetailItem item) {
        super.setData(item);
        TradeProto.AccountInfo info = item.getInfo();
        titleView.setText(info.getGoods().getTitle());
        // The app name is placed into a formatted string rather than shown bare.
        gameView.setText(mContext.getString(R.string.goods_app_name, info.getGoods().getGameInfo().getBaseInfo().getAppName()));
        // Server and role share one view through a two-argument string.
        serverView.setText(mContext.getString(R.string.account_detail_server, info.getServerName(), info.getRoleName()));
        // The price is formatted to two decimals before it goes into the currency string.
        priceView.setText(mContext.getString(R.string.price_with_rmb_symbol, PriceFormatUtil.format(info.getGoods().getPrice(), 2)));
    }
}
