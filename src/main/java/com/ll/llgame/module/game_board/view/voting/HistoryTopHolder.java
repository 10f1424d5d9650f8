/*
 * Fills the history board header with the board title and a description whose final 8 characters
 * act as a link. Tapping the link records a tracking event and opens the web page at
 * ServerUrls.rankRuleUrl. The link span is an inner class so it can reach the holder's context.
 */
package com.ll.llgame.module.game_board.view.voting;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.HolderHistoryGameBoardTopBinding;
import com.ll.llgame.module.game_board.model.GameBoardHistoryTopData;

import app.config.ServerUrls;

/**
 * 历史游戏榜单的头部cell
 *
 * @nameCn 历史游戏榜单头部cell
 * @nameEn HistoryTopHolder
 */
public final class HistoryTopHolder extends BaseViewHolder<GameBoardHistoryTopData> {

  private final HolderHistoryGameBoardTopBinding binding;

  private final class LinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
      StatisticsManager.getInstance().getEventTracker().trackEvent(203103);
      PageRouter.openWebPage(mContext, "", ServerUrls.rankRuleUrl, false, null, false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // Replaces the default link style: the link keeps an underline but is drawn in partly
      // transparent white instead of the theme link color.
      ds.setColor(Color.parseColor("#ccffffff"));
      ds.setUnderlineText(true);
    }
  }

  public HistoryTopHolder(View view) {
    super(view);

    this.binding = HolderHistoryGameBoardTopBinding.bind(view);
  }

  @Override
  public void setData(GameBoardHistoryTopData data) {
    super.setData(data);

    this.binding.holderHistoryGameBoardTopTitle.setText(data.getGameBoard().getTitle());

    String desc = mContext.getString(R.string.history_game_board_desc);

    // 描述末尾8个字符为可点击的链接
    SpannableString ss = new SpannableString(desc);
    // The description string must hold at least 8 characters, or the start index goes negative and
    // setSpan throws.
    ss.setSpan(new LinkSpan(), desc.length() - 8, desc.length(),
        SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

    TextView descView = this.binding.holderHistoryGameBoardTopDesc;
    descView.setText(ss);
    // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the link
    // would not react.
    descView.setMovementMethod(LinkMovementMethod.getInstance());

  }
}
