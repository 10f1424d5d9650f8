/*
 * Binds one SearchResultItem to the shared game row view each time the adapter reuses this holder.
 * Every visible part is set on every call, so nothing is left over from the previous item shown in
 * the row.
 */
package com.ll.llgame.module.common.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.AppItemInfo;
import com.ll.llgame.module.main.item.SearchResultItem;

/**
 * A game row of a game list (SearchResultItem) shown by CommonGameListItemView: the game, the
 * item's extra line ("N人在玩"), its background (bgType 1 a rounded card, otherwise the plain row)
 * and the listeners told of taps on the row and on its download button.
 */
public class CommonGameListItemHolder extends BaseViewHolder<SearchResultItem> {
    private final CommonGameListItemView gameItemView;

    public CommonGameListItemHolder(View view) {
        super(view);
        // Looked up once at construction and reused for every item bound later.
        gameItemView = view.findViewById(R.id.game_item_view);
    }

    @Override
    public void setData(SearchResultItem data) {
        super.setData(data);
        gameItemView.setData(new AppItemInfo().bindData(data.getSoftData()));
        TextView extra = gameItemView.findViewById(R.id.common_widget_game_list_item_extra);
        extra.setText(data.getExtraData());
        // Hides the extra line when its text is null or empty, so a reused row does not keep the
        // line of an earlier item.
        extra.setVisibility(TextUtils.isEmpty(data.getExtraData()) ? View.GONE : View.VISIBLE);
        // Only bgType 1 gets the card. Any other value, 0 included, gets the plain white
        // background.
        gameItemView.getChildAt(0).setBackgroundResource(data.getBgType() == 1 ? R.drawable.bg_common_card : R.color.white);
        gameItemView.setItemClickListener(data.getOnClickItemListener());
        View.OnClickListener button = data.getOnClickButtonListener();
        // The action type the row passes in is dropped, and the item's button listener always
        // receives the row view itself. A null listener clears the callback, so a reused row stops
        // forwarding taps.
        gameItemView.setDownloadClickCallback(button == null ? null : actionType -> button.onClick(gameItemView));
    }
}
