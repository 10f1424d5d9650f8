package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.main.item.MineUserGameData;
import com.ll.llgame.module.my_game.adapter.UserGameAdapter;

import java.util.ArrayList;

/**
 * The user's games in a horizontal row; "全部" opens the my-games page.
 */
public class MineUserGameHolder extends BaseViewHolder<MineUserGameData> {

    private final UserGameAdapter adapter = new UserGameAdapter();

    public MineUserGameHolder(View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.mine_user_game_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter.setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        itemView.findViewById(R.id.mine_user_game_all).setOnClickListener(v -> PageRouter.openMyGames(mContext));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(MineUserGameData data) {
        super.setData(data);
        adapter.setNewData(new ArrayList<>(data.getGames()));
    }
}
