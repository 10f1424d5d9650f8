/*
 * Shows a fixed list of module entries inside a row. The row view itself is the RecyclerView,
 * given a vertical LinearLayoutManager and a MineMultiAdapter with an empty-state view and paging
 * turned off. setData installs a request listener that answers from the bound item's list, then
 * attaches the adapter.
 */
package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.module.main.item.ModuleListData;
import com.ll.llgame.module.main.view.adapter.MineMultiAdapter;

public class ModuleListHolder extends BaseViewHolder<ModuleListData> {

    private RecyclerView recyclerView;
    private MineMultiAdapter adapter;

    public ModuleListHolder(View itemView) {
        super(itemView);
        // The item view must itself be a RecyclerView, or this cast throws.
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new MineMultiAdapter();

        DefaultStatusView emptyView = new DefaultStatusView();
        emptyView.init(itemView.getContext());
        emptyView.setEmptyText("精彩内容，敬请期待");
        adapter.setStatusView(emptyView);
        // Paging is off because the whole list arrives in a single answer.
        adapter.setNoMoreRowEnabled(false);
        adapter.setLoadMoreEnabled(false);
    }

    @Override
    public void setData(ModuleListData item) {
        super.setData(item);
        // Replaced on each bind; answers any page request with the item's entire list at once,
        // ignoring page and pageSize.
        adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public void onRequestData(int page, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> iRequestDataListener) {
                iRequestDataListener.onSuccess(item.getItemList());
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
