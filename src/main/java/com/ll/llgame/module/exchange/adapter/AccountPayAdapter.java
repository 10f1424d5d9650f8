/*
 * Creates holders for the account pay list's info, pay tip and pay method rows. It keeps the pay
 * method holder so that release() can reach it from outside.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.AccountInfoHolder;
import com.ll.llgame.module.exchange.view.widget.account.PayMethodHolder;
import com.ll.llgame.module.exchange.view.widget.account.PayTipHolder;

public class AccountPayAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Set only in case 201. A later 201 holder replaces the earlier one, so this field refers to
     * the most recent one.
     */
    private PayMethodHolder payMethodHolder;


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return new AccountInfoHolder(getItemView(R.layout.holder_account_detail_information, parent));
            case 202:
                return new PayTipHolder(getItemView(R.layout.holder_account_pay_tip, parent));
            case 201:
                payMethodHolder = new PayMethodHolder(getItemView(R.layout.holder_account_pay_method, parent));
                return payMethodHolder;
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
    }

    /**
     * Forwards to PayMethodHolder.release() only when a type 201 holder has been created, so
     * calling it before any such row exists does nothing.
     */
    public void release(){
        if(payMethodHolder != null){
            payMethodHolder.release();
        }
    }
}
