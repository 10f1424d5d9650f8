/*
 * Binds one account row under a game group in the sale list: name, consumed amount and a sell
 * button. A tap posts a SellAccountEvent on the default EventBus, built from the game info and
 * GameUin in mData. isSellable picks the button's colours and whether it takes taps. The
 * neighbouring adapter entries, checked against SaleAccountGroup, set the row's padding and
 * whether it takes the rounded-bottom card that closes its group.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.model.SaleAccountGroup;
import com.ll.llgame.module.exchange.model.SellAccountItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.game.proto.GameProto;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public final class SellAccountChildHolder extends BaseViewHolder<SellAccountItem> {
    private final TextView nameText;
    private final TextView consumeText;
    private final TextView sellButton;

    public SellAccountChildHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.child_name);

        this.consumeText = itemView.findViewById(R.id.child_consume);

        this.sellButton = itemView.findViewById(R.id.child_sell_btn);
    }

    @Override
    public void setData(final SellAccountItem data) {
        super.setData(data);

        GameProto.GameUin gameUin = data.getGameUin();
        nameText.setText(gameUin.getName());

        Context context = AppContext.getContext();
        consumeText.setText(StringUtils.toCharSequence(context.getString(R.string.account_for_sale_game_uin_consume,
                PriceFormatUtil.format(gameUin.getConsumeAmount(), 2))));

        // This listener is attached on every bind; for sellable items the one below replaces it
        // with the same behaviour.
        sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EventBus eventBus = EventBus.getDefault();
                AccountEvents.SellAccountEvent event = new AccountEvents.SellAccountEvent();
                // Uses mData as it is at click time, not the data parameter captured at bind.
                SellAccountItem item = SellAccountChildHolder.this.mData;
                event.setGameInfo(item.getGameInfo());
                item = SellAccountChildHolder.this.mData;
                event.setGameUin(item.getGameUin());
                eventBus.post(event);

            }
        });
        // setOnClickListener also marks the button clickable, so a recycled row that was
        // unsellable takes taps again.
        if (data.isSellable()) {
            sellButton.setBackgroundResource(R.drawable.selector_sale_btn);
            sellButton.setTextColor(getColor(R.color.primary_color));
            sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    EventBus eventBus = EventBus.getDefault();
                    AccountEvents.SellAccountEvent event = new AccountEvents.SellAccountEvent();
                    SellAccountItem item = SellAccountChildHolder.this.mData;
                    event.setGameInfo(item.getGameInfo());
                    item = SellAccountChildHolder.this.mData;
                    event.setGameUin(item.getGameUin());
                    eventBus.post(event);

                }
            });
        } else {
            sellButton.setBackgroundResource(R.drawable.bg_common_stroke_ccc_round_btn);
            sellButton.setTextColor(getColor(R.color.font_gray_999));
            // This must follow the setOnClickListener above, which made the button clickable; in
            // this order the unsellable button ignores taps.
            sellButton.setClickable(false);
        }
        // Same layout rule as the recycle rows: 8dp top after a group header, and a 12dp bottom
        // with the rounded-bottom card before the next header or at the end, otherwise 15dp on
        // white.
        int i = getAdapterPosition();
        int preIndex = i - 1;
        int nextIndex = i + 1;
        int topPadding = 0;
        int bottomPadding = DensityUtils.dipToPx(mContext, 15.0F);
        // 置底边圆角
        itemView.setBackgroundResource(android.R.color.white);
        if (preIndex >= 0) {

            BaseQuickAdapter adapter = mAdapter;
            if (adapter.getData().get(preIndex) instanceof SaleAccountGroup) {
                topPadding = DensityUtils.dipToPx(mContext, 8);
            }
        }

        // 判断下一个位置是否还有Item
        if (nextIndex + 1 <= mAdapter.getData().size()) {
            // Example with 3 entries: the child at 2 has nextIndex 3, and 4 <= 3 fails, so the
            // else branch treats it as last.
            if (mAdapter.getData().get(nextIndex) instanceof SaleAccountGroup) {
                bottomPadding = DensityUtils.dipToPx(mContext, 12.0F);
                itemView.setBackgroundResource(R.drawable.bg_bottom_radius_card);
            }
        } else {
            bottomPadding = DensityUtils.dipToPx(mContext, 12.0F);
            itemView.setBackgroundResource(R.drawable.bg_bottom_radius_card);
        }
        // Only top and bottom change; left and right come from the layout.
        itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), bottomPadding);
    }
}
