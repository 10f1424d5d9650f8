/*
 * Binds one recycle record row from the item's recycle log. It shows the account and game names,
 * the amount at two decimals and the time as a Chinese-locale date. Status 1 shows the recycled
 * text along with a redeem button, and any other status shows the redeemed text with no button. A
 * tap on the button passes the log's account id to the presenter given at construction.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.game.proto.AccountExchangeData;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.contract.RecycleRecordContract;
import com.ll.llgame.module.main.item.HolderRecycleRecordItemData;
import com.ll.llgame.utils.PriceFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One recycle record: account, game, what the recycle paid, when, its status, and the redeem
 * button while the account can still be redeemed (status 1).
 */
public class RecycleRecordHolder extends BaseViewHolder<HolderRecycleRecordItemData> {
    private final TextView nameText;
    private final TextView gameText;
    private final TextView amountText;
    private final TextView timeText;
    private final TextView statusText;
    private final TextView redeemButton;
    /**
     * Supplied by the adapter that builds the row; the row keeps it for every bind and uses it
     * only when the redeem button is tapped.
     */
    private final RecycleRecordContract.RecyclePresenter presenter;

    public RecycleRecordHolder(View itemView, RecycleRecordContract.RecyclePresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        nameText = itemView.findViewById(R.id.recycle_record_name);
        gameText = itemView.findViewById(R.id.recycle_record_game);
        amountText = itemView.findViewById(R.id.recycle_record_amount);
        timeText = itemView.findViewById(R.id.recycle_record_time);
        statusText = itemView.findViewById(R.id.recycle_record_status);
        redeemButton = itemView.findViewById(R.id.recycle_record_redeem);
    }

    @Override
    public void setData(HolderRecycleRecordItemData data) {
        super.setData(data);
        // Final so the click lambda below can capture this bind's log.
        final AccountExchangeData.RecycleLog log = data.getRecycleLog();
        nameText.setText(log.getAccountName());
        gameText.setText(log.getGameName());
        amountText.setText(mContext.getString(R.string.recycle_record_amount, PriceFormatUtil.format(log.getAmount(), 2)));
        // The log time is scaled by 1000 into the milliseconds Date takes, then shown as
        // "yyyy-MM-dd HH:mm" in the Chinese locale.
        timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(log.getTime() * 1000)));
        // Only status 1 counts as recycled; every other value, 0 included, is shown as redeemed.
        boolean recycled = log.getStatus() == 1;
        statusText.setText(recycled ? R.string.recycle_record_status_recycled : R.string.recycle_record_status_redeemed);
        // GONE rather than INVISIBLE, so the space of the hidden button is collapsed.
        redeemButton.setVisibility(recycled ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row redeems the account now shown,
        // not the one shown before.
        redeemButton.setOnClickListener(v -> presenter.recycleAccount(log.getAccountId()));
    }
}
