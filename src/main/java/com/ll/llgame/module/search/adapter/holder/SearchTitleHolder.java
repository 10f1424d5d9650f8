/*
 * Shows a section title. On the history title it also offers a clear button, which only posts a
 * delete event; the presenter listening for that event does the actual clearing.
 */
package com.ll.llgame.module.search.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.HolderSearchTitleBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.search.model.SearchWordItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Title row of the history ("清空" deletes the history) or of the hot words.
 */
public class SearchTitleHolder extends BaseViewHolder<SearchWordItem> {
    private final HolderSearchTitleBinding binding;

    public SearchTitleHolder(View view) {
        super(view);
        binding = HolderSearchTitleBinding.bind(view);
        // The listener is set once per holder and carries no row data, because deleting needs
        // nothing from the row.
        binding.searchTitleClear.setOnClickListener(v ->
                EventBus.getDefault().post(new AccountEvents.DeleteSearchHistoryEvent()));
    }

    @Override
    public void setData(SearchWordItem data) {
        super.setData(data);
        binding.searchTitleText.setText(data.getWord());
        // Every bind sets visibility both ways, so a holder recycled from a history title to a hot
        // title hides the button again.
        binding.searchTitleClear.setVisibility(
                data.getItemType() == SearchWordItem.TYPE_HISTORY_TITLE ? View.VISIBLE : View.GONE);
    }
}
