package com.ll.llgame.module.search.adapter.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.databinding.HolderSearchWordBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.search.model.SearchWordItem;

import org.greenrobot.eventbus.EventBus;

/**
 * A history or hot word; a tap searches it.
 */
public class SearchWordHolder extends d_2<SearchWordItem> {
    private final HolderSearchWordBinding binding;

    public SearchWordHolder(View view) {
        super(view);
        binding = HolderSearchWordBinding.bind(view);
        view.setOnClickListener(v -> {
            if (s_4 == null) {
                return;
            }
            AccountEvents.SearchKeyOnClickEvent event = new AccountEvents.SearchKeyOnClickEvent();
            event.setKeyword(s_4.getWord());
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public void a(SearchWordItem data) {
        super.a(data);
        binding.searchWordText.setText(data.getWord());
    }
}
