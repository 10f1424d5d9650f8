/*
 * Binds one entry of a voting detail list: a rank label, a favorite-value label, a game row, and
 * one of two lower sections chosen by mData.isVoted(). setData() runs the steps in order: it
 * installs the whole-row click handler, styles both labels, picks the section, and finally caches
 * softData in bindGameItem(). The row click posts a vote add or cancel event on the default
 * EventBus and opens the game detail page. In the unvoted section, onClick() routes the two action
 * rows to a comment-vote event or a share flow that may log in first.
 */
package com.ll.llgame.module.game_board.view.voting;

import com.chad.library.adapter.base.BaseViewHolder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginCallback;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.HolderGameBoardDetailItemBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.data.LikeButtonData;
import com.ll.llgame.module.common.view.widget.LikeButton;
import com.ll.llgame.module.game_board.model.GameBoardVotingItem;
import com.ll.llgame.module.main.item.AppItemInfo;
import com.game.proto.GameDetailProto;
import com.xxlib.utils.NumberFormatUtils;
import com.xxlib.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票详情列表的条目
 */
public final class GameBoardVotingDetailHolder extends
        BaseViewHolder<GameBoardVotingItem> implements View.OnClickListener {

    /**
     * Created once in the constructor from itemView and reused for every item bound to this
     * holder.
     */
    private HolderGameBoardDetailItemBinding binding;

    /**
     * Game data cached by the last bindGameItem() call; click handlers read the soft id and
     * row-click page data from here rather than from mData.
     */
    private GameDetailProto.GameSoftDetail softData;


    public GameBoardVotingDetailHolder(View itemView) {
        super(itemView);

        this.binding = HolderGameBoardDetailItemBinding.bind(itemView);
    }


    @Override
    public void setData(final GameBoardVotingItem data) {
        super.setData(data);
        // A null item returns after super.setData(), so every view keeps what it showed for the previous
        // item.
        if (data == null) {
            return;
        }
        // The listener reads mData when the click happens, not when binding, so it sees any change
        // made to the item after binding. An add or cancel event is chosen by isVoted(), then the
        // game detail page opens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (mData.isVoted()) {
                    AccountEvents.VotingAddEvent addEvent = new AccountEvents.VotingAddEvent();
                    addEvent.setAppId(mData.getSoftData().getBase().getAppId());
                    addEvent.setAppName(mData.getSoftData().getBase().getAppName());
                    addEvent.setRank(String.valueOf(mData.getRank()));
                    EventBus.getDefault().post(addEvent);
                } else {
                    AccountEvents.VotingCancelEvent cancelEvent = new AccountEvents.VotingCancelEvent();
                    cancelEvent.setAppId(mData.getSoftData().getBase().getAppId());
                    cancelEvent.setAppName(mData.getSoftData().getBase().getAppName());
                    cancelEvent.setRank(String.valueOf(mData.getRank()));
                    EventBus.getDefault().post(cancelEvent);
                }
                // softData is assigned only in bindGameItem(), which runs at the end of setData(), so it
                // is set before any click on a bound holder.
                String appId = softData.getBase().getAppId();
                String appName = softData.getBase().getAppName();
                PageRouter.openGameDetail(v.getContext(), appId, appName, softData.getSoftId(), 0, 16, null);
            }
        });

        // The 1.9x span starts at the first "." of the formatted rank and runs to the end, so
        // setSpan needs dotStartIndex >= 0, which means the formatted rank text has to contain a
        // dot.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.9F);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.common_red));
        String rankText = String.format(getString(R.string.ranker), data.getRank());
        SpannableString spannableString = new SpannableString(rankText);
        int dotStartIndex = rankText.indexOf(".");
        spannableString.setSpan(relativeSizeSpan, dotStartIndex, rankText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.rankHolderGameBoardVotingDetail.setText(spannableString);
        int favorite = data.getFavoriteValue();
        String formatFavorite = NumberFormatUtils.format(favorite);
        String favoriteText = String.format(getString(R.string.current_favorite_value), formatFavorite);
        SpannableString favoriteSpanStr = new SpannableString(favoriteText);
        // The red span starts at the fixed index 5 and covers everything after it. It relies on
        // the text before the formatted value in current_favorite_value being exactly five
        // characters long.
        int favoriteStartIndex = 5;
        favoriteSpanStr.setSpan(colorSpan, favoriteStartIndex, favoriteText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.favoriteHolderGameBoardVotingDetail.setText(favoriteSpanStr);

        // Must run after super.setData(), because both state methods read mData. The same red span
        // is passed on to color the count in either state.
        applyVotingStyle(colorSpan);

        // Runs last and refreshes softData, which the click handlers read.
        bindGameItem();
    }


    /**
     * Picks one of two layouts from mData.isVoted(). Both branches set the visibility of every
     * section because the holder may be reused for an item in the other state.
     */
    private void applyVotingStyle(ForegroundColorSpan colorSpan) {
        if (mData.isVoted()) {
            showCommentState(colorSpan);
        } else {
            showVotingState(colorSpan);
        }
    }


    /**
     * Unvoted state: shows both action rows wired to this holder's onClick(), hides the comment
     * block, and styles the voter count.
     */
    private void showVotingState(ForegroundColorSpan colorSpan) {

        RelativeLayout rootCommentVoting = binding.rootCommentVoting;
        rootCommentVoting.setVisibility(View.VISIBLE);
        rootCommentVoting.setOnClickListener(this);
        binding.dividerEventHolderGameBoardVotingDetail.setVisibility(View.VISIBLE);
        RelativeLayout rootShareComment = binding.rootShareComment;
        rootShareComment.setVisibility(View.VISIBLE);
        rootShareComment.setOnClickListener(this);

        binding.commentHolderGameBoardVotingDetail.setVisibility(View.GONE);

        // The bonus labels use the fixed values 10 and 30 in the favorite_add format.
        binding.commentVotingFavoriteHolderGameBoard.setText(String.format(getString(R.string.favorite_add), 10));

        binding.shareCommentFavoriteHolderGameBoard.setText(String.format(getString(R.string.favorite_add), 30));

        int votingNum = mData.getVotingPeopleNum();
        String formatVotingNum = NumberFormatUtils.format(votingNum);
        SpannableString votingInfoSpanStr = new SpannableString(String.format(getString(R.string.voting_people_num), formatVotingNum));
        // The span covers only the count. It starts at index 5 and spans formatVotingNum.length()
        // characters, so a formatted count "123" is colored from index 5 to 8.
        int votingNumFavoriteNumStart = 5;
        int votingNumEnd = votingNumFavoriteNumStart + formatVotingNum.length();
        votingInfoSpanStr.setSpan(colorSpan, votingNumFavoriteNumStart, votingNumEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.votingPeopleNumHolderGameBoardVotingDetail.setText(votingInfoSpanStr);

        // The background is set in both states because a reused holder may carry the other state's
        // drawable.
        binding.votingPeopleBackground.setBackgroundResource(R.drawable.bg_txt_border_gray10_solid);
    }


    private void showCommentState(ForegroundColorSpan colorSpan) {

        binding.rootCommentVoting.setVisibility(View.GONE);
        binding.dividerEventHolderGameBoardVotingDetail.setVisibility(View.GONE);
        binding.rootShareComment.setVisibility(View.GONE);

        binding.commentHolderGameBoardVotingDetail.setVisibility(View.VISIBLE);
        // Storing the expanded flag on the item lets a later bind of the same item restore it;
        // each expand also reports statistic 203107.
        ExpandableTextView.OnExpandListener onExpandListener = new ExpandableTextView.OnExpandListener() {
            @Override
            public final void onExpand() {
                StatisticsManager.getInstance().getStatistics().report(203107);
                mData.setExpanded(true);
            }
        };
        binding.commentContent.setOnExpandListener(onExpandListener);
        if (mData.getCommentInfo() != null) {
            // Key 0 matches the position 0 passed to bind(). Its value is the inverse of the
            // stored flag, so an item expanded earlier is rebound with false.
            SparseBooleanArray linkStatus = new SparseBooleanArray(1);
            linkStatus.append(0, !mData.isExpanded());
            binding.commentContent.bind(mData.getCommentInfo().getContent(), linkStatus, 0);

            // Source type 0 shows the nickname, or "用户" when it is empty. Type 1 uses the friend
            // format. Any other type leaves commentName with the text from the previous bind.
            if (mData.getCommentInfo().getSourceType() == 0) {

                binding.commentName.setText(TextUtils.isEmpty(mData.getCommentInfo().getNickName()) ?
                        "用户" : mData.getCommentInfo().getNickName());

            } else if (mData.getCommentInfo().getSourceType() == 1) {

                binding.commentName.setText(String.format(mContext.getString(R.string.voting_comment_from_friend),
                        mData.getCommentInfo().getNickName()));
            }
            CommonImageView commentAvatar = binding.commentAvatar;
            String url = mData.getCommentInfo().getIcon().getUrl();
            commentAvatar.load(url, mContext.getResources().getDrawable(R.drawable.icon_default_user_header));

            LikeButton commentLike = binding.commentLike;
            // A new LikeButtonData is built on each bind from the comment's id and like count.
            LikeButtonData likeButtonData = new LikeButtonData(11101);
            likeButtonData.setId(mData.getCommentInfo().getId());
            likeButtonData.setCount(mData.getCommentInfo().getLikeCount());
            // A fresh listener is made per bind; VotingLikeListener only reports a statistic.
            LikeButton.LikeClickListener likeListener = new VotingLikeListener();
            commentLike.setOnLikeClickListener(likeListener);
            commentLike.setLikeData(likeButtonData);

            LogUtil.d("GameBoardDetailHolder", "like count : " + mData.getCommentInfo().getLikeCount());
        } else {
            // Without comment info, the block made visible above is hidden again, while the count
            // below is still filled in.
            binding.commentHolderGameBoardVotingDetail.setVisibility(View.GONE);
        }

        int commentNum = mData.getCommentNum();
        String formatCommentNum = NumberFormatUtils.format(commentNum);
        SpannableString votingInfoSpanStr = new SpannableString(String.format(getString(R.string.voting_comment_num), formatCommentNum));
        // The comment count starts at index 4, not 5 as in the voting state. It is written into
        // the same TextView used for the voter count.
        int commentNumStart = 4;
        int commentNumEnd = commentNumStart + formatCommentNum.length();
        votingInfoSpanStr.setSpan(colorSpan, commentNumStart, commentNumEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.votingPeopleNumHolderGameBoardVotingDetail.setText(votingInfoSpanStr);

        binding.votingPeopleBackground.setBackgroundResource(R.drawable.bg_txt_border_gray2_solid);
    }


    private void bindGameItem() {
        // Replaced on every bind, so handlers of a reused holder see the current item's game.
        softData = mData.getSoftData();

        binding.gameItemInclude.gameItemView.setData(new AppItemInfo().bindData(softData));
        // A null callback leaves the callback from a previously bound item on the reused game
        // view.
        if (mData.getDownloadClickCallback() != null) {
            binding.gameItemInclude.gameItemView.setDownloadClickCallback(
                    mData.getDownloadClickCallback());
        }
    }


    /**
     * The soft id comes from the cached softData, while app id and name are read from mData at click
     * time.
     */
    private void onVoteCommentClick() {
        AccountEvents.CommentVoteEvent voteEvent = new AccountEvents.CommentVoteEvent();
        voteEvent.setSoftId(softData.getSoftId());
        voteEvent.setAppId(mData.getSoftData().getBase().getAppId());
        voteEvent.setAppName(mData.getSoftData().getBase().getAppName());
        voteEvent.setRank(String.valueOf(mData.getRank()));
        EventBus.getDefault().post(voteEvent);
    }


    private void onLoginShare() {
        // A logged-in user gets a share event right away. Otherwise the event waits for the login
        // result, and only result 0 posts a ShareLoginEvent. The callback reads mData when login
        // finishes, so a holder rebound in the meantime sends the new item.
        if (UserInfoManager.getUserInfo().isLogined()) {
            AccountEvents.CommentShareEvent shareEvent = new AccountEvents.CommentShareEvent();
            shareEvent.setItem(mData);
            shareEvent.setAppId(mData.getSoftData().getBase().getAppId());
            shareEvent.setAppName(mData.getSoftData().getBase().getAppName());
            shareEvent.setRank(String.valueOf(mData.getRank()));
            EventBus.getDefault().post(shareEvent);
        } else {
            LoginManager.getInstance().login(mContext, new LoginCallback() {
                @Override
                public final void onLoginResult(int result) {
                    if (result != 0) {
                        return;
                    }
                    AccountEvents.ShareLoginEvent loginEvent = new AccountEvents.ShareLoginEvent();
                    loginEvent.setLoginSuccess(true);
                    loginEvent.setVotingItem(mData);
                    loginEvent.setAppId(mData.getSoftData().getBase().getAppId());
                    loginEvent.setAppName(mData.getSoftData().getBase().getAppName());
                    loginEvent.setRank(String.valueOf(mData.getRank()));
                    EventBus.getDefault().post(loginEvent);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // In this class, only the two action rows are registered with this listener; any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.root_comment_voting:
                onVoteCommentClick();
                break;
            case R.id.root_share_comment:
                onLoginShare();
                break;
        }
    }
}
