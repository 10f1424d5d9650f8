package com.ll.llgame.module.main.view.widget.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.main.item.MineUserGameData;
import com.ll.llgame.module.my_game.adapter.UserGameAdapter;

import java.util.ArrayList;

/**
 * The user's games in a horizontal row; "全部" opens the my-games page.
 */
public class MineUserGameHolder extends d_2<MineUserGameData> {

    private final UserGameAdapter adapter = new UserGameAdapter();

    public MineUserGameHolder(View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.mine_user_game_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(r, LinearLayoutManager.HORIZONTAL, false));
        adapter.c(false);
        recyclerView.setAdapter(adapter);
        itemView.findViewById(R.id.mine_user_game_all).setOnClickListener(v -> PageRouter.openMyGames(r));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(MineUserGameData data) {
        super.a(data);
        adapter.a(new ArrayList<>(data.getGames()));
    }
}
