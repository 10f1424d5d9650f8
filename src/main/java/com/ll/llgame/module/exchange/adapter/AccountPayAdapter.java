package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.AccountInfoHolder;
import com.ll.llgame.module.exchange.view.widget.account.PayMethodHolder;
import com.ll.llgame.module.exchange.view.widget.account.PayTipHolder;

public class AccountPayAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2> {

    /**
     * Only the most recent PayMethodHolder built for type 201 is kept, and only that one is
     * reached by release().
     */
    private PayMethodHolder payMethodHolder;


    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return new AccountInfoHolder(a(R.layout.holder_account_detail_information, parent));
            case 202:
                return new PayTipHolder(a(R.layout.holder_account_pay_tip, parent));
            case 201:
                payMethodHolder = new PayMethodHolder(a(R.layout.holder_account_pay_method, parent));
                return payMethodHolder;
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
    }

    /**
     * Does nothing if no type 201 item has been built yet.
     */
    public void release(){
        if(payMethodHolder != null){
            payMethodHolder.release();
        }
    }
}
