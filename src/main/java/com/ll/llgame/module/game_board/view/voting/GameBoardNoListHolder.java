package com.ll.llgame.module.game_board.view.voting;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.databinding.HolderGameBoardNoListBinding;
import com.ll.llgame.module.game_board.model.GameBoardNoListData;

/**
 * 无游戏榜单时列表视图
 *
 * @nameCn 无游戏榜单时列表视图
 * @nameEn GameBoardNoListHolder
 */
public final class GameBoardNoListHolder extends d_2<GameBoardNoListData> {

  private final HolderGameBoardNoListBinding binding;

  public GameBoardNoListHolder(View view) {
    super(view);

    this.binding = HolderGameBoardNoListBinding.bind(view);
  }

  /**
   * Shows the tip text carried by the data. Nothing else in this row changes per item.
   */
  @Override
  public void a(GameBoardNoListData data) {
    super.a(data);

    TextView textView = this.binding.holderGameBoardNoListTips;
    textView.setText(data.getTips());
  }
}
