/*
 * Shows one history or hot word and, when tapped, posts a SearchKeyOnClickEvent carrying that
 * word. Whoever subscribes to the event runs the search.
 */
package com.ll.llgame.module.search.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.HolderSearchWordBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.search.model.SearchWordItem;

import org.greenrobot.eventbus.EventBus;

/**
 * A history or hot word; a tap searches it.
 */
public class SearchWordHolder extends BaseViewHolder<SearchWordItem> {
    private final HolderSearchWordBinding binding;

    public SearchWordHolder(View view) {
        super(view);
        binding = HolderSearchWordBinding.bind(view);
        // The click reads mData when the tap happens, so a recycled holder always sends the word
        // it currently shows.
        view.setOnClickListener(v -> {
            // mData is null until the first setData, so an early tap does nothing.
            if (mData == null) {
                return;
            }
            AccountEvents.SearchKeyOnClickEvent event = new AccountEvents.SearchKeyOnClickEvent();
            event.setKeyword(mData.getWord());
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public void setData(SearchWordItem data) {
        super.setData(data);
        binding.searchWordText.setText(data.getWord());
    }
}
