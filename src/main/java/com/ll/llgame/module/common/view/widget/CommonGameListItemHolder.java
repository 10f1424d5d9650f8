package com.ll.llgame.module.common.view.widget;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.AppItemInfo;
import com.ll.llgame.module.main.item.SearchResultItem;

/**
 * A game row of a game list (SearchResultItem) shown by CommonGameListItemView.
 */
public class CommonGameListItemHolder extends d_2<SearchResultItem> {
    private final CommonGameListItemView gameItemView;

    public CommonGameListItemHolder(View view) {
        super(view);
        gameItemView = view.findViewById(R.id.game_item_view);
    }

    @Override
    public void a(SearchResultItem data) {
        super.a(data);
        gameItemView.setData(new AppItemInfo().bindData(data.getSoftData()));
    }
}
