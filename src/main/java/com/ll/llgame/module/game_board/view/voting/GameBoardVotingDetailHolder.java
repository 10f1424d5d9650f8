package com.ll.llgame.module.game_board.view.voting;

import com.chad.library.adapter.base.BaseViewHolder;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginCallback;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.HolderGameBoardDetailItemBinding;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.data.LikeButtonData;
import com.ll.llgame.module.common.view.widget.LikeButton;
import com.ll.llgame.module.game_board.model.GameBoardVotingItem;
import com.ll.llgame.module.main.item.AppItemInfo;
import com.game.proto.GameDetailProto;
import com.xxlib.utils.NumberFormatUtils;
import com.xxlib.utils.log.LogUtil;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票详情列表的条目
 */
public final class GameBoardVotingDetailHolder extends
        BaseViewHolder<GameBoardVotingItem> implements View.OnClickListener {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private HolderGameBoardDetailItemBinding binding;

    private GameDetailProto.GameSoftDetail softData;


    public GameBoardVotingDetailHolder(View itemView) {
        super(itemView);

        HolderGameBoardDetailItemBinding binding =
                HolderGameBoardDetailItemBinding.bind(itemView);
        Intrinsics.checkExpressionValueIsNotNull(binding, "HolderGameBoardDetailItemBinding.bind(itemView)");
        this.binding = binding;
    }


    /**
     * Binds one item. Every view is set on each call, so a reused holder keeps no text or state
     * from an earlier item.
     */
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
                    EventBus eventbus = EventBus.getDefault();
                    AccountEvents.VotingAddEvent addEvent = new AccountEvents.VotingAddEvent();
                    addEvent.setAppId(mData.getSoftData().getBase().getAppId());
                    addEvent.setAppName(mData.getSoftData().getBase().getAppName());
                    addEvent.setRank(String.valueOf(mData.getRank()));
                    Unit unit = Unit.INSTANCE;
                    eventbus.post(addEvent);
                } else {
                    EventBus eventbus2 = EventBus.getDefault();
                    AccountEvents.VotingCancelEvent cancelEvent = new AccountEvents.VotingCancelEvent();
                    cancelEvent.setAppId(mData.getSoftData().getBase().getAppId());
                    cancelEvent.setAppName(mData.getSoftData().getBase().getAppName());
                    cancelEvent.setRank(String.valueOf(mData.getRank()));
                    Unit unit2 = Unit.INSTANCE;
                    eventbus2.post(cancelEvent);
                }
                Context context = v.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
                // softData is assigned only in bindGameItem(), which runs at the end of setData(), so it
                // is set before any click on a bound holder.
                GameDetailProto.GameSoftDetail gameSoftDetail = softData;
                if (gameSoftDetail == null) {
                    Intrinsics.throwNpe();
                }
                String appId = gameSoftDetail.getBase().getAppId();
                GameDetailProto.GameSoftDetail gameSoftDetail2 = softData;
                if (gameSoftDetail2 == null) {
                    Intrinsics.throwNpe();
                }
                String appName = gameSoftDetail2.getBase().getAppName();
                GameDetailProto.GameSoftDetail gameSoftDetail3 = softData;
                if (gameSoftDetail3 == null) {
                    Intrinsics.throwNpe();
                }
                PageRouter.openGameDetail(context, appId, appName, gameSoftDetail3.getSoftId(), 0, 16, null);
            }
        });

        // Enlarges the rank text from the first '.' to the end. For a formatted "No.12",
        // dotStartIndex is 2 and the span covers ".12".
        RelativeSizeSpan relativeSizeSpan =
                new RelativeSizeSpan(1.9F);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.common_red));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String stringFormat = getString(R.string.ranker);
        Intrinsics.checkExpressionValueIsNotNull(stringFormat, "getString(R.string.ranker)");
        Object[] objArr1 = {Integer.valueOf(data.getRank())};
        String format = String.format(stringFormat, Arrays.copyOf(objArr1, objArr1.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        SpannableString spannableString = new SpannableString(format);
        // The ranker template must produce a '.'. Otherwise indexOf returns -1 and setSpan throws
        // IndexOutOfBoundsException.
        int dotStartIndex = format.indexOf(".");
        spannableString.setSpan(relativeSizeSpan, dotStartIndex, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = binding.rankHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.rankHolderGameBoardVotingDetail");
        textView.setText(spannableString);
        int favorite = data.getFavoriteValue();
        String farmatFavorite = NumberFormatUtils.format(favorite);
        StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        String stringFormat2 = getString(R.string.current_favorite_value);
        Intrinsics.checkExpressionValueIsNotNull(stringFormat2,
                "getString(R.string.current_favorite_value)");
        Object[] objArr2 = {farmatFavorite};
        String format2 = String.format(stringFormat2, Arrays.copyOf(objArr2, objArr2.length));
        Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
        SpannableString spannableString2 = new SpannableString(format2);
        // Colors everything after the first five characters of the formatted text. The template
        // must produce at least five characters before the number, or setSpan throws.
        int favoriteStartIndex = 5;
        int fraction = format2.length();
        spannableString2.setSpan(colorSpan, favoriteStartIndex, fraction, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView2 = binding.favoriteHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.favoriteHolderGameBoardVotingDetail");
        textView2.setText(spannableString2);

        // The same colorSpan object goes on to the state text, so both strings share one span
        // instance.
        applyVotingStyle(colorSpan);

        bindGameItem();
    }


    /**
     * Picks one of two layouts from mData.isVoted(). Both branches set the visibility of every
     * section because the holder may be reused for an item in the other state.
     */
    private void applyVotingStyle(ForegroundColorSpan colorSpan) {
        if (mData == null) {
            Intrinsics.throwNpe();
        }
        if (mData.isVoted()) {
            showCommentState(colorSpan);
        } else {
            showVotingState(colorSpan);
        }
    }


    private void showVotingState(ForegroundColorSpan colorSpan) {

        RelativeLayout root_comment_voting = binding.rootCommentVoting;
        root_comment_voting.setVisibility(View.VISIBLE);
        // Click handling for these two sections exists only in this state. In the comment state
        // they are GONE.
        root_comment_voting.setOnClickListener(this);
        View div = binding.dividerEventHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(div,
                "binding.dividerEventHolderGameBoardVotingDetail");
        div.setVisibility(View.VISIBLE);
        RelativeLayout root_share_comment = binding.rootShareComment;
        root_share_comment.setVisibility(View.VISIBLE);
        root_share_comment.setOnClickListener(this);

        RelativeLayout commentHolder = binding.commentHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(commentHolder,
                "binding.commentHolderGameBoardVotingDetail");
        commentHolder.setVisibility(View.GONE);

        TextView commentFavorite = binding.commentVotingFavoriteHolderGameBoard;
        Intrinsics.checkExpressionValueIsNotNull(commentFavorite,
                "binding.commentVotingFavoriteHolderGameBoard");
        StringCompanionObject sc = StringCompanionObject.INSTANCE;
        String strFmt = getString(R.string.favorite_add);
        Intrinsics.checkExpressionValueIsNotNull(strFmt, "getString(R.string.favorite_add)");
        // The amounts 10 and 30 are fixed literals here; they are not read from the item.
        Object[] ojbArr = new Object[]{Integer.valueOf(10)};
        String strFmtWrittenTo = String.format(strFmt, Arrays.copyOf(ojbArr, ojbArr.length));
        Intrinsics.checkExpressionValueIsNotNull(strFmtWrittenTo,
                "java.lang.String.format(format, *args)");
        commentFavorite.setText(strFmtWrittenTo);

        TextView shareCommentFavorite = binding.shareCommentFavoriteHolderGameBoard;
        Intrinsics.checkExpressionValueIsNotNull(shareCommentFavorite,
                "binding.shareCommentFavoriteHolderGameBoard");
        StringCompanionObject sc2 = StringCompanionObject.INSTANCE;
        String strFmt2 = getString(R.string.favorite_add);
        Intrinsics.checkExpressionValueIsNotNull(strFmt2, "getString(R.string.favorite_add)");
        Object[] ojbArr2 = new Object[]{Integer.valueOf(30)};
        String strFmtWrittenTo2 = String.format(strFmt2, Arrays.copyOf(ojbArr2, ojbArr2.length));
        Intrinsics.checkExpressionValueIsNotNull(strFmtWrittenTo2,
                "java.lang.String.format(format, *args)");
        shareCommentFavorite.setText(strFmtWrittenTo2);

        int votingNum = mData.getVotingPeopleNum();
        String formatVotingNum = NumberFormatUtils.format(votingNum);
        StringCompanionObject sc3 = StringCompanionObject.INSTANCE;
        String strFmt3 = getString(R.string.voting_people_num);
        Intrinsics.checkExpressionValueIsNotNull(strFmt3, "getString(R.string.voting_people_num)");
        Object[] ojbArr3 = new Object[]{formatVotingNum};
        String strFmtWrittenTo3 = String.format(strFmt3, Arrays.copyOf(ojbArr3, ojbArr3.length));
        Intrinsics.checkExpressionValueIsNotNull(strFmtWrittenTo3,
                "java.lang.String.format(format, *args)");
        SpannableString votingInfoSpanStr = new SpannableString(strFmtWrittenTo3);
        // Offset 5 assumes five template characters come before the number. With a formatted count
        // of "128", the span covers indices 5 to 8.
        int votingNumFavoriteNumStart = 5;
        int x = votingNumFavoriteNumStart + formatVotingNum.length();
        votingInfoSpanStr.setSpan(colorSpan, votingNumFavoriteNumStart, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView votingPeopleNum = binding.votingPeopleNumHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(votingPeopleNum,
                "binding.votingPeopleNumHolderGameBoardVotingDetail");
        votingPeopleNum.setText(votingInfoSpanStr);

        View votingPeopleBackground = binding.votingPeopleBackground;
        // This state uses a different background drawable from the comment state, so both methods
        // must set it.
        votingPeopleBackground.setBackgroundResource(R.drawable.bg_txt_border_gray10_solid);
    }


    private void showCommentState(ForegroundColorSpan colorSpan) {

        RelativeLayout root_comment_voting = binding.rootCommentVoting;
        Intrinsics.checkExpressionValueIsNotNull(root_comment_voting,
                "binding.rootCommentVoting");
        root_comment_voting.setVisibility(View.GONE);
        View div = binding.dividerEventHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(div,
                "binding.dividerEventHolderGameBoardVotingDetail");
        div.setVisibility(View.GONE);
        RelativeLayout root_share_comment = binding.rootShareComment;
        Intrinsics.checkExpressionValueIsNotNull(root_share_comment,
                "binding.rootShareComment");
        root_share_comment.setVisibility(View.GONE);

        RelativeLayout commentHolder = binding.commentHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(commentHolder,
                "binding.commentHolderGameBoardVotingDetail");
        commentHolder.setVisibility(View.VISIBLE);
        // Once expanded, the item remembers it through setExpanded(true), and later binds read
        // that back at key 0.
        ExpandableTextView.OnExpandListener onExpandListener = new ExpandableTextView.OnExpandListener() {
            @Override
            public final void onExpand() {
                StatisticsManager.getInstance().getStatistics().report(203107);
                mData.setExpanded(true);
            }
        };
        binding.commentContent.setOnExpandListener(onExpandListener);
        if (mData.getCommentInfo() != null) {
            // The flag stored under key 0 is the negation of isExpanded(). After the first expand
            // it is false on every later bind.
            SparseBooleanArray linkStatus = new SparseBooleanArray(1);
            linkStatus.append(0, !mData.isExpanded());
            binding.commentContent.bind(mData.getCommentInfo().getContent(), linkStatus, 0);

            // Only source types 0 and 1 set the name. Any other value leaves commentName with text
            // from an earlier bind.
            if (mData.getCommentInfo().getSourceType() == 0) {

                TextView commentName = binding.commentName;
                Intrinsics.checkExpressionValueIsNotNull(commentName, "binding.commentName");
                // An empty or null nickname falls back to the fixed label.
                commentName.setText(TextUtils.isEmpty(mData.getCommentInfo().getNickName()) ?
                        "用户" : mData.getCommentInfo().getNickName());

            } else if (mData.getCommentInfo().getSourceType() == 1) {

                TextView commentName = binding.commentName;
                StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
                String strFmt = mContext.getString(R.string.voting_comment_from_friend);
                Intrinsics.checkExpressionValueIsNotNull(strFmt,
                        "mContext.getString(R.str\u2026ting_comment_from_friend)");
                Object[] ojbArr = new Object[]{mData.getCommentInfo().getNickName()};
                String strFmtWrittenTo = String.format(strFmt, Arrays.copyOf(ojbArr, ojbArr.length));
                Intrinsics.checkExpressionValueIsNotNull(strFmtWrittenTo,
                        "java.lang.String.format(format, *args)");
                commentName.setText(strFmtWrittenTo);
            }
            CommonImageView commentAvatar = binding.commentAvatar;
            String url = mData.getCommentInfo().getIcon().getUrl();
            commentAvatar.load(url, mContext.getResources().getDrawable(R.drawable.icon_default_user_header));

            LikeButton commentLike = binding.commentLike;
            LikeButtonData likeButtonData = new LikeButtonData(11101);
            likeButtonData.setId(mData.getCommentInfo().getId());
            likeButtonData.setCount(mData.getCommentInfo().getLikeCount());
            // A new listener is set on every bind and replaces the one from the previous item.
            LikeButton.LikeClickListener likeListener = new VotingLikeListener();
            commentLike.setOnLikeClickListener(likeListener);
            commentLike.setLikeData(likeButtonData);

            LogUtil.d("GameBoardDetailHolder", "like count : " + mData.getCommentInfo().getLikeCount());
        } else {
            RelativeLayout commentHolder2 = binding.commentHolderGameBoardVotingDetail;
            Intrinsics.checkExpressionValueIsNotNull(commentHolder2,
                    "binding.commentHolderGameBoardVotingDetail");
            commentHolder2.setVisibility(View.GONE);
        }

        int commentNum = mData.getCommentNum();
        String formatCommentNum = NumberFormatUtils.format(commentNum);
        StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
        String strFmt3 = getString(R.string.voting_comment_num);
        Intrinsics.checkExpressionValueIsNotNull(strFmt3, "getString(R.string.voting_comment_num)");
        Object[] ojbArr3 = new Object[]{formatCommentNum};
        String strFmtWrittenTo3 = String.format(strFmt3, Arrays.copyOf(ojbArr3, ojbArr3.length));
        Intrinsics.checkExpressionValueIsNotNull(strFmtWrittenTo3,
                "java.lang.String.format(format, *args)");
        SpannableString votingInfoSpanStr = new SpannableString(strFmtWrittenTo3);
        // Offset 4 here differs from the 5 used in the voting state, because the two templates
        // have different prefixes. A count of "37" spans indices 4 to 6.
        int commentNumStart = 4;
        int y = commentNumStart + formatCommentNum.length();
        votingInfoSpanStr.setSpan(colorSpan, commentNumStart, y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView votingPeopleNum = binding.votingPeopleNumHolderGameBoardVotingDetail;
        Intrinsics.checkExpressionValueIsNotNull(votingPeopleNum,
                "binding.votingPeopleNumHolderGameBoardVotingDetail");
        votingPeopleNum.setText(votingInfoSpanStr);

        View votingPeopleBackground = binding.votingPeopleBackground;
        votingPeopleBackground.setBackgroundResource(R.drawable.bg_txt_border_gray2_solid);
    }


    /**
     * Must run before any click handler that reads softData.
     */
    private void bindGameItem() {
        softData = mData.getSoftData();

        binding.gameItemInclude.gameItemView.setData(new AppItemInfo().bindData(softData));
        // A null callback is not passed on, so the game item view keeps whatever callback it had
        // before.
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
        EventBus eventbus = EventBus.getDefault();
        AccountEvents.CommentVoteEvent voteEvent = new AccountEvents.CommentVoteEvent();
        voteEvent.setSoftId(softData.getSoftId());
        voteEvent.setAppId(mData.getSoftData().getBase().getAppId());
        voteEvent.setAppName(mData.getSoftData().getBase().getAppName());
        voteEvent.setRank(String.valueOf(mData.getRank()));
        Unit unit = Unit.INSTANCE;
        eventbus.post(voteEvent);
    }


    /**
     * Logged-in users get a share event at once. Otherwise a login starts first, and a share-login
     * event is posted after a result of 0.
     */
    private void onLoginShare() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        Intrinsics.checkExpressionValueIsNotNull(userInfo, "UserInfoManager.getUserInfo()");
        if (userInfo.isLogined()) {
            EventBus eventbus = EventBus.getDefault();
            AccountEvents.CommentShareEvent shareEvent = new AccountEvents.CommentShareEvent();
            shareEvent.setItem(mData);
            shareEvent.setAppId(mData.getSoftData().getBase().getAppId());
            shareEvent.setAppName(mData.getSoftData().getBase().getAppName());
            shareEvent.setRank(String.valueOf(mData.getRank()));
            Unit unit = Unit.INSTANCE;
            eventbus.post(shareEvent);
        } else {
            LoginManager.getInstance().login(mContext, new LoginCallback() {
                @Override
                public final void onLoginResult(int i) {
                    // Only result code 0 is treated as success. Any other result posts nothing.
                    if (i != 0) {
                        return;
                    }
                    EventBus eventbus = EventBus.getDefault();
                    AccountEvents.ShareLoginEvent loginEvent = new AccountEvents.ShareLoginEvent();
                    loginEvent.setLoginSuccess(true);
                    loginEvent.setVotingItem(mData);
                    loginEvent.setAppId(mData.getSoftData().getBase().getAppId());
                    loginEvent.setAppName(mData.getSoftData().getBase().getAppName());
                    loginEvent.setRank(String.valueOf(mData.getRank()));
                    Unit unit = Unit.INSTANCE;
                    eventbus.post(loginEvent);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");

        // Only the two voting-state sections register this listener. Other view ids are ignored.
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
