package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.contract.RecycleRecordContract;
import com.ll.llgame.module.exchange.view.widget.account.RecycleRecordHolder;

/**
 * The recycle records list; its rows redeem through the presenter.
 */
public class RecycleRecordAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2> {
    private final RecycleRecordContract.RecyclePresenter presenter;

    public RecycleRecordAdapter(RecycleRecordContract.RecyclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        return new RecycleRecordHolder(a(R.layout.holder_recycle_record, parent), presenter);
    }
}
