/*
 * Builds the rows of the recycle records list. Every row uses the same layout and holder type, and
 * each holder gets the presenter passed to this adapter so the row can act through it.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.contract.RecycleRecordContract;
import com.ll.llgame.module.exchange.view.widget.account.RecycleRecordHolder;

/**
 * The recycle records list; its rows redeem through the presenter.
 */
public class RecycleRecordAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final RecycleRecordContract.RecyclePresenter presenter;

    public RecycleRecordAdapter(RecycleRecordContract.RecyclePresenter presenter) {
        // This one presenter instance is shared by every holder the adapter creates.
        this.presenter = presenter;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: whatever the item type, the row is a RecycleRecordHolder.
        return new RecycleRecordHolder(getItemView(R.layout.holder_recycle_record, parent), presenter);
    }
}
