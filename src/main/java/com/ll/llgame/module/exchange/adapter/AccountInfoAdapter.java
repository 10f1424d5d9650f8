package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.AccountImgHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountInfoHolder;
import com.ll.llgame.module.exchange.view.widget.account.AccountIntroHolder;
import com.ll.llgame.module.exchange.view.widget.account.ReleaseDateHolder;

/**
 * Covers only types 101 to 104 of AccountDetailAdapter, with the same holders and layouts. Any
 * other view type throws IllegalArgumentException.
 */
public class AccountInfoAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2> {
    public AccountInfoAdapter(){
        super();
    }

    @Override
    protected  d_2 d(ViewGroup parent, int viewType) {
        d_2 holder;
        switch (viewType) {
            case 101:
                holder = new AccountInfoHolder(a(R.layout.holder_account_detail_information, parent));
                break;
            case 102:
                holder = new AccountIntroHolder(a(R.layout.holder_account_detail_introduction, parent));
                break;
            case 103:
                holder = new AccountImgHolder(a(R.layout.holder_account_detail_img, parent));
                break;
            case 104:
                holder = new ReleaseDateHolder(a(R.layout.holder_account_detail_release_date, parent));
                break;
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
