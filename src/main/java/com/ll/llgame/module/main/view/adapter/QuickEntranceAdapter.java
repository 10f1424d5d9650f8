/*
 * Plain RecyclerView adapter that shows a fixed list of quick entrances, creating and binding one
 * QuickEntranceItemHolder per item.
 */
package com.ll.llgame.module.main.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.QuickEntranceInfo;
import com.ll.llgame.module.main.view.widget.holder.QuickEntranceItemHolder;
import com.xxlib.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

public class QuickEntranceAdapter extends RecyclerView.Adapter {

    private List<QuickEntranceInfo> entrances;

    public QuickEntranceAdapter(List<QuickEntranceInfo> _entrances) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; a null
        // argument throws here.
        entrances = new ArrayList<QuickEntranceInfo>(_entrances);
    }

    public QuickEntranceItemHolder createEntranceHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context and attachToRoot false, so the parent supplies
        // layout params without the view being added to it.
        return new QuickEntranceItemHolder(LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.holder_quick_entrance_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEntranceHolder(parent, viewType);
    }

    public void bindHolder(QuickEntranceItemHolder holder, int pos) {
        QuickEntranceInfo info = entrances.get(pos);
        holder.setData(info);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always builds this holder
        // type.
        bindHolder((QuickEntranceItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return entrances != null ? entrances.size() : 0;
    }
}
