package com.ll.llgame.module.main.view.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.b_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.e_2;
import com.chad.library.a.a.f;
import com.ll.llgame.module.main.item.ModuleListData;
import com.ll.llgame.module.main.view.adapter.MineMultiAdapter;

/**
 * Nested list whose rows come from the bound item and never page.
 */
public class ModuleListHolder extends d_2<ModuleListData> {

    private RecyclerView recyclerView;
    private MineMultiAdapter adapter;

    public ModuleListHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new MineMultiAdapter();

        // Shown when the list is empty.
        b_2 emptyView = new b_2();
        emptyView.a(itemView.getContext());
        emptyView.a("精彩内容，敬请期待");
        adapter.a(emptyView);
        adapter.d(false);
        adapter.c(false);
    }

    @Override
    public void a(ModuleListData item) {
        super.a(item);
        // A new request listener per bind hands back the current item's list, whatever page is
        // asked for.
        adapter.a(new f<c_2>() {
            @Override
            public void onRequestData(int page, int pageSize, e_2<c_2> iRequestDataListener) {
                iRequestDataListener.a(item.getItemList());
            }
        });
        // The adapter is set again on each bind so the new request listener takes effect.
        recyclerView.setAdapter(adapter);
    }
}
