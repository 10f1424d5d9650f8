/*
 * Fills a history game board row with the title, a date range, a comment line whose two numbers
 * are drawn red, and a row of overlapping game icons built in code. setData clears and rebuilds
 * the icon row on every call because the holder is reused. A click anywhere on the row opens the
 * board's detail page by id, read from the data kept by the base holder.
 */
package com.ll.llgame.module.game_board.view.voting;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.HolderGameBoardHistoryListItemBinding;
import com.ll.llgame.module.game_board.model.GameBoardHistoryData;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.NumberFormatUtils;

/**
 * 历史游戏榜单的列表项cell
 *
 * @nameCn 历史游戏榜单列表项cell
 * @nameEn HistoryGameBoardHolder
 */
public final class HistoryGameBoardHolder extends BaseViewHolder<GameBoardHistoryData> implements
    View.OnClickListener {

  private final HolderGameBoardHistoryListItemBinding binding;

  public HistoryGameBoardHolder(View view) {
    super(view);

    this.binding = HolderGameBoardHistoryListItemBinding.bind(view);
    // The holder itself is the row's click listener, so one listener serves every rebind and
    // onClick reads whatever data was set last.
    view.setOnClickListener(this);
  }

  @Override
  public void setData(GameBoardHistoryData data) {
    super.setData(data);

    // Holders are reused, so icons added for the previous board are removed first; without this
    // each rebind would append to the old row.
    this.binding.gameListGameBoardHistory.removeAllViews();

    this.binding.titleGameBoardHistory.setText(data.getGameBoard().getTitle());

    // Multiplying by 1000 turns seconds into milliseconds, and the long literal keeps the product
    // in long range: 1,700,000,000 s becomes 1,700,000,000,000 ms, past the int limit.
    String startTime = TimeFormatter.formatDate(data.getGameBoard().getStartTime() * 1000L);
    String endTime = TimeFormatter.formatDate(data.getGameBoard().getEndTime() * 1000L);
    this.binding.dateGameBoardHistory.setText(String.format(getString(R.string.start_date_to_end_date), startTime, endTime));

    String commentCount = NumberFormatUtils.format((float) data.getGameBoard().getCommentCount());
    String averageScore = NumberFormatUtils.format((float) data.getGameBoard().getAverageScore());

    String commentDetail = String.format(getString(R.string.game_board_comment_detail), commentCount, averageScore);

    SpannableString sp = new SpannableString(commentDetail);
    ForegroundColorSpan commentCountSpan = new ForegroundColorSpan(getColor(R.color.common_red));
    ForegroundColorSpan averageScoreSpan = new ForegroundColorSpan(getColor(R.color.common_red));

    // 第二个数字位于第一个数字之后9个字符处
    sp.setSpan(commentCountSpan, 0, commentCount.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
    // Spans are end-exclusive: with commentCount "12" and averageScore "4.5" the first span covers
    // 0 to 2 and the second 11 to 14, which lines up only while the string resource keeps exactly
    // 9 characters between the two numbers.
    sp.setSpan(averageScoreSpan, commentCount.length() + 9, commentCount.length() + 9 + averageScore.length(),
        SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

    this.binding.commentDetailGameBoardHistory.setText(sp);

    int picWidth = DensityUtils.dpToPxInt(mContext, 42f);
    int picHeight = DensityUtils.dpToPxInt(mContext, 42f);

    LinearLayout.LayoutParams fstParams = new LinearLayout.LayoutParams(picWidth, picHeight);

    LinearLayout.LayoutParams nxtParams = new LinearLayout.LayoutParams(DensityUtils.dpToPxInt(mContext, 42f),
        DensityUtils.dpToPxInt(mContext, 42f));
    // The negative left margin makes each later icon overlap its neighbour by 15dp, so icons step
    // 27dp apart; three games take 42 + 27 + 27 = 96dp.
    nxtParams.leftMargin = -DensityUtils.dpToPxInt(mContext, 15f);

    // With no games a single placeholder picture is shown at the first-icon size, with no border
    // and nothing loaded from the network.
    if (data.getLLXGameBoardSoftDataList().size() == 0) {

      CommonImageView iv = new CommonImageView(mContext);
      iv.setAdjustViewBounds(true);
      iv.setCornerRadius(DensityUtils.dpToPx(mContext, 10f));
      iv.setImageResource(R.drawable.holder_game_board_history_list_no_game_pic);
      iv.setLayoutParams(fstParams);

      this.binding.gameListGameBoardHistory.addView(iv);
    } else {
      int size = data.getLLXGameBoardSoftDataList().size();
      for (int i = 0; i < size; i++) {
        CommonImageView iv = new CommonImageView(mContext);
        iv.setAdjustViewBounds(true);
        // The white border keeps overlapping icons visually apart.
        iv.setBorderWidth(DensityUtils.dpToPx(mContext, 1f));
        iv.setBorderColor(Color.WHITE);
        iv.setCornerRadius(DensityUtils.dpToPx(mContext, 10f));
        iv.load(data.getLLXGameBoardSoftDataList().get(i).getSoftData().getBase().getThumbnail().getUrl(),
            ImageOptions.getDefault(), (com.veltevio.basic_lib.util.glide.DrawableLoadListener) null);
        // Only the first icon skips the negative margin, so the row starts flush with its
        // container.
        if (i == 0) {
          iv.setLayoutParams(fstParams);
        } else {
          iv.setLayoutParams(nxtParams);
        }

        this.binding.gameListGameBoardHistory.addView(iv);
      }
    }
  }

  @Override
  public void onClick(View v) {
    PageRouter.openGameBoardDetail(mData.getGameBoard().getId());
  }
}
