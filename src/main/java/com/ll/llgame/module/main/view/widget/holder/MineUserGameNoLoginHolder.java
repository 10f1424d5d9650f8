package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.module.main.item.MineUserGameNoLoginData;

/**
 * Asks to log in to see the user's games; the Mine tab reloads on the login state change.
 */
public class MineUserGameNoLoginHolder extends BaseViewHolder<MineUserGameNoLoginData> {

    public MineUserGameNoLoginHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.mine_user_game_login)
                .setOnClickListener(v -> LoginManager.getInstance().login(mContext, null));
    }
}
