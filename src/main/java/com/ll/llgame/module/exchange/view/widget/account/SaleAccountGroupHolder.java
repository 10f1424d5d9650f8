/*
 * Binds the header row of one game in the sale list: icon, name, account count, and a line
 * comparing the money consumed with the money required. Tapping the header expands or collapses
 * its child rows through the adapter, and on each bind the arrow and background follow isExpanded.
 * The game is read straight from the group, and the click handler, arrow, icon and name are set
 * only when it and its base info are present.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.BitmapLoadListener;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.SaleAccountGroup;
import com.ll.llgame.utils.ImageRoundUtil;
import com.ll.llgame.utils.PriceFormatUtil;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.StringUtils;

public class SaleAccountGroupHolder extends BaseViewHolder<SaleAccountGroup> {
    private CommonImageView iconView;
    private TextView nameText;
    private TextView countText;
    private TextView requireMoneyText;
    private ImageView arrowIcon;
    private RelativeLayout groupLayout;

    public SaleAccountGroupHolder(View itemView) {
        super(itemView);

        iconView = (CommonImageView) itemView.findViewById(R.id.holder_account_for_sale_icon);
        nameText = (TextView) itemView.findViewById(R.id.holder_account_for_sale_name);
        countText = (TextView) itemView.findViewById(R.id.holder_account_for_sale_count);
        arrowIcon = (ImageView) itemView.findViewById(R.id.holder_account_for_sale_arrow);
        groupLayout = (RelativeLayout) itemView.findViewById(R.id.holder_account_for_sale_group);
        requireMoneyText = (TextView) itemView.findViewById(R.id.holder_account_for_sale_require_money);
    }

    @Override
    public void setData(final SaleAccountGroup data) {
        super.setData(data);
        // A null item returns before any view changes, so the row keeps what its previous bind
        // showed.
        if (data == null) {
            return;
        }

        if (data.getGame() != null && data.getGame().getBaseInfo() != null) {
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and mData are read at tap time, so the toggle matches the row's
                    // current place and state.
                    int position = getAdapterPosition();
                    if (((SaleAccountGroup) mData).isExpanded()) {
                        mAdapter.collapse(position, true);
                    } else {
                        mAdapter.expand(position, true);
                    }
                }
            });

            if (data.isExpanded()) {
                arrowIcon.setImageResource(R.drawable.ic_collapse);
            } else {
                arrowIcon.setImageResource(R.drawable.ic_expand);
            }

            // The callback rounds with the iconStyle of the data bound when the load started; a
            // null bitmap keeps whatever load displayed.
            if ((data.getGame().getBaseInfo().getIcon() != null) && !TextUtils.isEmpty(data.getGame().getBaseInfo().getIcon().getUrl())) {
                iconView.load(data.getGame().getBaseInfo().getIcon().getUrl(),
                        ImageOptions.getDefault(), new BitmapLoadListener() {
                            @Override
                            public void onFinish(Bitmap bitmap) {
                                if (bitmap == null) {
                                    return;
                                }
                                iconView.setImageBitmap(ImageRoundUtil.round(data.getGame().getIconStyle(), bitmap));
                            }
                        });
            } else {
                iconView.load("", ImageOptions.getDefault());
            }

            if (!TextUtils.isEmpty(data.getGame().getBaseInfo().getName())) {
                nameText.setText(data.getGame().getBaseInfo().getName());
            } else {
                // Cleared explicitly so a recycled header never shows an earlier game's name.
                nameText.setText("");
            }
        }


        // Set even when the game or its base info is missing, unlike the icon and name.
        countText.setText(AppContext.getContext().getString(
                R.string.account_for_sale_game_uin_count, data.getAccountCount()));

        // Example: required 100 and consumed 30 show the line with 30 spent and 70 still needed; a
        // consumed amount of 100 or more hides it.
        if (mData.getRequiredMoney() - mData.getConsumedMoney() > 0){
            requireMoneyText.setVisibility(View.VISIBLE);
            String expenseMoneyStr = PriceFormatUtil.format(mData.getConsumedMoney(), 2);
            String tickerAmount = PriceFormatUtil.format(mData.getRequiredMoney() - mData.getConsumedMoney(), 2);
            String showStr = mContext.getString(R.string.account_for_sale_require_money,
                    expenseMoneyStr, tickerAmount);
            requireMoneyText.setText(StringUtils.toCharSequence(showStr));
        } else {
            requireMoneyText.setVisibility(View.GONE);
        }


        // Expanded headers take the top-rounded card, joining the children below, whose last row
        // takes the rounded-bottom card.
        if (mData.isExpanded()) {
            itemView.setBackgroundResource(R.drawable.bg_top_radius_card);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_common_card);
        }
    }
}
