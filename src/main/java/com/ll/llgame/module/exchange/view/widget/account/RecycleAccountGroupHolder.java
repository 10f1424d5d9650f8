/*
 * Binds the header row of one game in the recycle list: icon, name, account count and recycle
 * percentage, all read from getGroupData(). Tapping the header asks the adapter to expand or
 * collapse the child rows under it. On each bind the arrow and the background, top-rounded or full
 * card, follow isExpanded, so an expanded header matches the rounded-bottom card its last child
 * takes. The click handler, arrow, icon and name are set only when the game and its base info are
 * present.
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
import com.ll.llgame.module.exchange.model.RecycleAccountGroup;
import com.ll.llgame.utils.ImageRoundUtil;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.NumberUtils;

public class RecycleAccountGroupHolder extends BaseViewHolder<RecycleAccountGroup> {
    private CommonImageView iconView;
    private TextView nameText;
    private TextView countText;
    private TextView percentText;
    private ImageView arrowIcon;
    private RelativeLayout groupLayout;

    public RecycleAccountGroupHolder(View itemView) {
        super(itemView);

        iconView = (CommonImageView) itemView.findViewById(R.id.holder_account_for_recycle_icon);
        nameText = (TextView) itemView.findViewById(R.id.holder_account_for_recycle_name);
        countText = (TextView) itemView.findViewById(R.id.holder_account_for_recycle_count);
        percentText = (TextView) itemView.findViewById(R.id.holder_account_for_recycle_percent);
        arrowIcon = (ImageView) itemView.findViewById(R.id.holder_account_for_recycle_arrow);
        groupLayout = (RelativeLayout) itemView.findViewById(R.id.holder_account_for_recycle_group);
    }

    @Override
    public void setData(final RecycleAccountGroup data) {
        super.setData(data);
        // super.setData runs even for null data. The early return then leaves the row showing what an
        // earlier bind set.
        if (data == null) {
            return;
        }

        if (data.getGroupData().getGame() != null && data.getGroupData().getGame().getBaseInfo() != null) {
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and expanded state are read at tap time, so the toggle acts on
                    // where the row sits now, even after earlier groups have opened or closed.
                    int position = getAdapterPosition();
                    if (((RecycleAccountGroup) mData).isExpanded()) {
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

            // The rounding runs in the load callback with the iconStyle of the data bound when the
            // load began; a null bitmap leaves the loaded image untouched.
            if ((data.getGroupData().getGame().getBaseInfo().getIcon() != null)
                    && !TextUtils.isEmpty(data.getGroupData().getGame().getBaseInfo().getIcon().getUrl())) {
                iconView.load(data.getGroupData().getGame().getBaseInfo().getIcon().getUrl(),
                        ImageOptions.getDefault(), new BitmapLoadListener() {
                            @Override
                            public void onFinish(Bitmap bitmap) {
                                if (bitmap == null) {
                                    return;
                                }
                                iconView.setImageBitmap(ImageRoundUtil.round(data.getGroupData().getGame().getIconStyle(),
                                        bitmap));
                            }
                        });
            } else {
                // Without a URL, load still runs, with an empty string, instead of being skipped.
                iconView.load("", ImageOptions.getDefault());
            }

            // An empty name leaves nameText as its previous bind set it.
            if (!TextUtils.isEmpty(data.getGroupData().getGame().getBaseInfo().getName())) {
                nameText.setText(data.getGroupData().getGame().getBaseInfo().getName());
            }
        }

        countText.setText(AppContext.getContext().getString(
                R.string.account_for_sale_game_uin_count, data.getGroupData().getAccountCount()));

        // The rate is a fraction scaled to a percentage: 0.35 becomes 35 before
        // NumberUtils.formatFloat.
        percentText.setText(String.format(getString(R.string.my_rights_game_recycle_percent),
                NumberUtils.formatFloat(data.getGroupData().getGame().getRecycleInfo().getRate() * 100.0F)));

        // Expanded headers take the top-rounded card so they join their children into one card;
        // collapsed ones stand alone on the common card.
        if (mData.isExpanded()) {
            itemView.setBackgroundResource(R.drawable.bg_top_radius_card);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_common_card);
        }
    }
}
