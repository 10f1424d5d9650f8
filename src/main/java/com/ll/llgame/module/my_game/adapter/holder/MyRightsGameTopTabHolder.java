/*
 * Shows the two counts of a MyRightsGameTopTabItem as plain numbers in the header's two text
 * views.
 */
package com.ll.llgame.module.my_game.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.my_game.adapter.model.MyRightsGameTopTabItem;

/**
 * Header of the my-games page: how many games and accounts the user has.
 */
public class MyRightsGameTopTabHolder extends BaseViewHolder<MyRightsGameTopTabItem> {

    private final TextView gameCountView;
    private final TextView accountCountView;

    public MyRightsGameTopTabHolder(View itemView) {
        super(itemView);
        // Both views are looked up once per holder and reused on every bind.
        gameCountView = itemView.findViewById(R.id.my_rights_game_top_tab_game_count);
        accountCountView = itemView.findViewById(R.id.my_rights_game_top_tab_account_count);
    }

    @Override
    public void setData(MyRightsGameTopTabItem data) {
        super.setData(data);
        // String.valueOf stops setText from reading the int as a resource id. Example: a count of
        // 3 shows as "3".
        gameCountView.setText(String.valueOf(data.getGameCount()));
        accountCountView.setText(String.valueOf(data.getAccountCount()));
    }
}
