/*
 * Binds one account row under a game group in the recycle list and posts a
 * RecycleAccountNoticeEvent when its recycle button is tapped. The gain shown is the recharge
 * amount times the item's recycle rate. checkRecyclable recomputes that product from mData at tap
 * time and shows a tip dialog instead of posting when it comes to 0. After the text is bound,
 * setData reads the neighbouring adapter entries to choose the top and bottom padding and whether
 * the row takes the rounded-bottom card that closes its group.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.model.RecycleAccountGroup;
import com.ll.llgame.module.exchange.model.RecycleAccountItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.ll.llgame.view.dialog.CommonDialogBuilder;
import com.ll.llgame.view.dialog.DialogHelper;
import com.game.proto.GameProto;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.NumberUtils;
import com.xxlib.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds one recyclable account row: name, recharged amount, estimated gain and a recycle button.
 * Its padding and background depend on the neighbouring entries in mAdapter.getData().
 */
public final class RecycleAccountChildHolder extends BaseViewHolder<RecycleAccountItem> {
    private final TextView nameText;
    private final TextView rechargeText;
    private final TextView gainText;
    private final TextView recycleButton;

    public RecycleAccountChildHolder(View itemView) {
        super(itemView);

        this.nameText = itemView.findViewById(R.id.child_recycle_name);

        this.rechargeText = itemView.findViewById(R.id.child_recycle_recharge_money);

        this.gainText = itemView.findViewById(R.id.child_recycle_gain_money);

        this.recycleButton = itemView.findViewById(R.id.child_recycle_btn);
    }


    @Override
    public void setData(final RecycleAccountItem data) {
        super.setData(data);

        // The name and the recharge figure come from the same GameUin, and the gain below is
        // derived from that recharge figure.
        GameProto.GameUin gameUin = data.getAccountGameUin();
        nameText.setText(gameUin.getName());

        Context context = AppContext.getContext();
        rechargeText.setText(StringUtils.toCharSequence(context.getString(R.string.account_for_recycle_game_uin_recharge,
                PriceFormatUtil.format(gameUin.getRechargeAmount(), 2))));

        double recharge = gameUin.getRechargeAmount();
        double rate = data.getRecycleRate();
        // Example: a recharge of 200 at rate 0.4 gives 80 for the gain text.
        gainText.setText(StringUtils.toCharSequence(context.getString(R.string.account_for_recycle_game_uin_gain,
                PriceFormatUtil.format(recharge * rate, 2))));

        // Set again on every bind; it holds no per-item state because it reads mData when tapped.
        recycleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (RecycleAccountChildHolder.this.checkRecyclable()) {
                    EventBus eventBus = EventBus.getDefault();
                    AccountEvents.RecycleAccountNoticeEvent event = new AccountEvents.RecycleAccountNoticeEvent();
                    // Uses mData as it is at click time, not the data parameter captured at bind.
                    event.setItem(RecycleAccountChildHolder.this.mData);
                    eventBus.post(event);
                }

            }
        });

        // 设置背景与边距
        int i = getAdapterPosition();
        // Example with data [group, child, child, group, child]: the child at 1 gets 8dp top
        // padding from the group before it and keeps a 15dp bottom on white. The child at 2 is
        // followed by a group and the child at 4 is last, so both get a 12dp bottom and the
        // rounded-bottom card.
        int preIndex = i - 1;
        int nextIndex = i + 1;
        int topPadding = 0;
        int bottomPadding = DensityUtils.dipToPx(mContext, 15.0F);
        // 置底边圆角
        itemView.setBackgroundResource(android.R.color.white);
        if (preIndex >= 0) {
            if (mAdapter.getData().get(preIndex) instanceof RecycleAccountGroup) {
                topPadding = DensityUtils.dipToPx(mContext, 8);
            }
        }

        // 判断下一个位置是否还有Item
        if (nextIndex + 1 <= mAdapter.getData().size()) {
            // The check above, nextIndex + 1 <= size, is the same as nextIndex < size, so this get
            // stays in range.
            if (mAdapter.getData().get(nextIndex) instanceof RecycleAccountGroup) {
                bottomPadding = DensityUtils.dipToPx(mContext, 12.0F);
                itemView.setBackgroundResource(R.drawable.bg_bottom_radius_card);
            }
        } else {
            // There is no entry after this one, so the row closes the list and takes the
            // group-closing look too.
            bottomPadding = DensityUtils.dipToPx(mContext, 12.0F);
            itemView.setBackgroundResource(R.drawable.bg_bottom_radius_card);
        }

        // Top and bottom are overwritten on each bind so a recycled view drops the padding of its
        // previous position; left and right keep the layout's values.
        itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), bottomPadding);
    }

    /**
     * The gain shown on the row (recharge × rate) is rounded to two decimals. A result of exactly 0
     * blocks the recycle and shows a single-button, cancelable tip dialog.
     */
    private final boolean checkRecyclable() {
        GameProto.GameUin gameUin = ((RecycleAccountItem)mData).getAccountGameUin();
        float recyclePrice = NumberUtils.round(gameUin.getRechargeAmount() * ((RecycleAccountItem)mData).getRecycleRate());
        // Example: a rate of 0 makes the product 0 for any recharge, so the tip shows and no event
        // is posted.
        if (recyclePrice == 0.0F) {
            CommonDialogBuilder builder = new CommonDialogBuilder();
            builder.setSingleButton(true);
            builder.setTitle(getString(R.string.tips));
            builder.setContent((CharSequence)getString(R.string.my_rights_game_price_protect_none_tips));
            builder.setPositiveText(getString(R.string.i_got_it));
            builder.setCancelable(true);
            builder.setButtonListener((CommonDialogBuilder.DialogButtonListener)(new RecycleAccountChildHolder.DismissDialogListener()));
            DialogHelper.show(mContext, builder);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Both buttons only dismiss the dialog; the tip carries no action.
     */
    public static final class DismissDialogListener implements CommonDialogBuilder.DialogButtonListener {

        @Override
        public void onPositiveClick(Dialog dialog, Context context) {
            dialog.dismiss();
        }

        @Override
        public void onNegativeClick(Dialog dialog, Context context) {
            dialog.dismiss();
        }
    }
}
