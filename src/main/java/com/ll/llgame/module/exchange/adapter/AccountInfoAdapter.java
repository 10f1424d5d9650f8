/*
 * Builds holders for the four account info item types, 101 to 104. These are the same holder
 * classes and layouts that AccountDetailAdapter uses for those numbers, so each type looks the
 * same in both lists.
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
import com.ll.llgame.module.exchange.view.widget.account.ReleaseDateHolder;

public class AccountInfoAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public AccountInfoAdapter(){
        super();
    }

    @Override
    protected  BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Each case pairs one holder class with one layout. Changing a pair here does not change
        // AccountDetailAdapter, which keeps its own copy of the same mapping.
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
            default:
                // Types that AccountDetailAdapter accepts, such as 106 or 4001, throw here, so
                // items for this list must stay within 101 to 104.
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
