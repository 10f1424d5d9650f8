/*
 * Shows the tip text of a GameBoardNoListData in a list row that stands in for an empty game board
 * list. The view binding is built once per holder and reused on each setData.
 */
package com.ll.llgame.module.game_board.view.voting;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.HolderGameBoardNoListBinding;
import com.ll.llgame.module.game_board.model.GameBoardNoListData;

/**
 * 无游戏榜单时列表视图
 *
 * @nameCn 无游戏榜单时列表视图
 * @nameEn GameBoardNoListHolder
 */
public final class GameBoardNoListHolder extends BaseViewHolder<GameBoardNoListData> {

  private final HolderGameBoardNoListBinding binding;

  public GameBoardNoListHolder(View view) {
    super(view);

    // Binding is looked up once here, so rebinding does not search the view tree again.
    this.binding = HolderGameBoardNoListBinding.bind(view);
  }

  @Override
  public void setData(GameBoardNoListData data) {
    super.setData(data);

    this.binding.holderGameBoardNoListTips.setText(data.getTips());
  }
}
