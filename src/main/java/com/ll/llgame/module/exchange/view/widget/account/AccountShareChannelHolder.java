/*
 * Lets the user copy the goods title and price to the clipboard from the share channels row, then
 * confirms the copy with a toast.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.game.proto.TradeProto;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.xxlib.utils.ToastUtil;

/**
 * The share channels (108): the goods title and price copied for sending to friends.
 */
public class AccountShareChannelHolder extends BaseViewHolder<AccountDetailItem> {

    public AccountShareChannelHolder(View itemView) {
        super(itemView);
        // The text is built at tap time from the bound item, as title, a space, then the price at
        // two decimals inside the currency string.
        itemView.findViewById(R.id.account_share_copy).setOnClickListener(v -> {
            TradeProto.AccountInfo info = mData.getInfo();
            String text = info.getGoods().getTitle() + " "
                    + mContext.getString(R.string.price_with_rmb_symbol, PriceFormatUtil.format(info.getGoods().getPrice(), 2));
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // "goods" is only the clip's label; the pasted content is the text built above.
            clipboard.setPrimaryClip(ClipData.newPlainText("goods", text));
            ToastUtil.show(R.string.account_detail_share_copied);
        });
    }
}
