/*
 * Turns each account detail item type into its holder, built on the view that getItemView returns
 * for that holder's own layout. Nine view types are accepted. Four of them, 101 to 104, map to the
 * same holder classes and layouts as AccountInfoAdapter, and the rest add VIP, share,
 * recommendation and goods rows.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.AccountImgHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountInfoHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountIntroHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountRecommendTitleHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountShareChannelHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountShareTitleHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountVipHolder;
import com.ll.llgame.module.exchange.view.widget.account.ReleaseDateHolder;
import com.ll.llgame.module.main.view.widget.GoodsHolder;

/**
 * 账号详情Recycler适配器
 */

public class AccountDetailAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Only calls the no-argument super constructor, so data is handed over later through the base
     * adapter.
     */
    public AccountDetailAdapter() {
        super();
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The item's view type chooses both the holder class and the layout it is built on, so an
        // item type and its layout can't be paired independently.
        switch (viewType) {
            case 101:
                holder = new AccountInfoHolder(getItemView(R.layout.holder_account_detail_information, parent));
                break;
            case 102:
                holder = new AccountIntroHolder(getItemView(R.layout.holder_account_detail_introduction, parent));
                break;
            case 103:
                holder = new AccountImgHolder(getItemView(R.layout.holder_account_detail_img, parent));
                break;
            case 104:
                holder = new ReleaseDateHolder(getItemView(R.layout.holder_account_detail_release_date, parent));
                break;
            case 106:
                holder = new AccountVipHolder(getItemView(R.layout.holder_account_detail_vip, parent));
                break;
            case 107:
                holder = new AccountShareTitleHolder(getItemView(R.layout.holder_account_detail_share_title, parent));
                break;
            case 108:
                holder = new AccountShareChannelHolder(getItemView(R.layout.holder_account_detail_share_channel, parent));
                break;
            case 109:
                holder = new AccountRecommendTitleHolder(getItemView(R.layout.holder_account_detail_recommend_title, parent));
                break;
            // Type 4001 reuses GoodsHolder from the main module, but on the holder_account_goods
            // layout, not on a layout defined for the account detail holders.
            case 4001:
                holder = new GoodsHolder(getItemView(R.layout.holder_account_goods, parent));
                break;
            // An unknown type fails at once with IllegalArgumentException, so every new item type
            // needs a case here before it reaches the list.
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
