/*
 * Adds the "more" link above the recommended goods; a tap opens the recommendation screen for the
 * current goods id.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.ll.llgame.module.exchange.view.activity.AccountRecommendActivity;

/**
 * The title above the recommended goods (109); "more" opens all of them.
 */
public class AccountRecommendTitleHolder extends BaseViewHolder<AccountDetailItem> {
    public AccountRecommendTitleHolder(View itemView) {
        super(itemView);
        // The listener is attached once, but it reads mData at tap time, so it follows whichever
        // item is bound then.
        itemView.findViewById(R.id.account_recommend_more).setOnClickListener(
                v -> AccountRecommendActivity.start(mContext, mData.getInfo().getGoods().getGoodsId()));
    }
}
