/*
 * Binds one comment item into its row: user header, level badge, time, expandable text, like
 * button, reward icon and highlight badge. setData fills most views at once but leaves the
 * user-name line to a one-shot pre-draw listener, because fitting the name beside the "my comment"
 * tip needs measured widths. Expansion state lives on the CommentItem: the content view's expand
 * callback writes it and each bind reads it back. isMyComment compares the current user's uin with
 * the comment's, and the pre-draw pass uses it to decide whether the tip shows and takes width.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewTreeObserver;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.HolderGameDetailCommentBinding;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.data.LikeButtonData;
import com.ll.llgame.module.game_detail.model.CommentItem;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.log.LogUtil;

import app.config.ServerUrls;

import java.util.Objects;

/**
 * comment item holder
 */
public final class GameDetailCommentHolder extends BaseViewHolder<CommentItem> {

    private final String tag = "GameDetailCommentHolder";
    private final HolderGameDetailCommentBinding binding;
    /**
     * 我的评论提示文本宽度
     */
    private int tipsWidth = -1;

    public GameDetailCommentHolder(View itemView) {
        super(itemView);

        binding = HolderGameDetailCommentBinding.bind(itemView);

        // Expansion is saved on the item, and setData() reads it back on the next bind, so a
        // recycled row keeps its expanded state. requireNonNull throws NullPointerException if the
        // entity is null when this fires.
        binding.gameDetailCommentContent.setOnExpandListener(() -> {
            CommentItem entity = GameDetailCommentHolder.this.mData;
            Objects.requireNonNull(entity);
            entity.setExpanded(true);
        });
    }

    @Override
    public void setData(CommentItem data) {
        super.setData(data);

        //处理我的评论Tips
        //处理用户名长度
        binding.layoutGameDetailUserName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the listener run only once per bind. setData adds a
                // new listener on every bind, so without this step old listeners would remain and
                // run again on every frame.
                binding.layoutGameDetailUserName.getViewTreeObserver().removeOnPreDrawListener(this);

                // A value of -1 means not yet measured. The tip width is read once from the view
                // and cached, so later binds that hide the tip with GONE still know how much width
                // a shown tip needs.
                if (tipsWidth == -1) {
                    tipsWidth = binding.gameDetailMyCommentTips.getWidth();
                }

                if (isMyComment()) {
                    binding.gameDetailMyCommentTips.setVisibility(View.VISIBLE);
                } else {
                    binding.gameDetailMyCommentTips.setVisibility(View.GONE);
                }

                int allWidth = binding.layoutGameDetailUserName.getWidth();
                int shownTipsWidth = isMyComment() ? tipsWidth : 0;

                // The 8dp gap is added only when a tip is shown. For example, with a row of 600px,
                // a tip of 120px and 8dp = 16px at density 2, the name gets at most 600 - 136 =
                // 464px, while other users' comments get the full 600px.
                if (shownTipsWidth > 0) {
                    shownTipsWidth += DensityUtils.dip2px(mContext.getApplicationContext(), 8.0F);
                }
                binding.gameDetailCommentUsername.setMaxWidth(allWidth - shownTipsWidth);

                String name = data.getCommentInfo().getUserName();
                LogUtil.log(tag, "allWidth : " + allWidth);
                LogUtil.log(tag, "mTipsWidth : " + shownTipsWidth);
                LogUtil.log(tag, "name : " + name);
                LogUtil.log(tag, "isMyComment : " + isMyComment());
                LogUtil.log(tag, "content : " + data.getCommentInfo().getContent());
                // Friend type 1 shows the name followed by a friend suffix; otherwise an empty
                // name falls back to a generic user label.
                if (data.getCommentInfo().getFriendType() == 1) {
                    //好友
                    binding.gameDetailCommentUsername.setText(String.format("%s的好友", name));
                } else {
                    binding.gameDetailCommentUsername.setText(TextUtils.isEmpty(name) ? "用户" : name);
                }
                return true;
            }
        });

        String content = data.getCommentInfo().getContent();
        // The creation time is multiplied by 1000L, in long arithmetic, to get milliseconds before
        // formatting.
        String timeFormat = TimeFormatter.format(data.getCommentInfo().getCreateTime() * 1000L);
        String iconUrl = data.getCommentInfo().getIcon().getUrl();

        binding.gameDetailCommentTime.setText(timeFormat);

        showLevelIcon(data.getCommentInfo().getLevel());

        binding.gameDetailCommentUserHeader.load(iconUrl, this.itemView.getResources().getDrawable(R.drawable.icon_default_user_header));

        // The single entry at key 0 holds the collapsed flag, the inverse of the item's expanded
        // state, and key 0 is what the content view is told to look up.
        SparseBooleanArray booleanArray = new SparseBooleanArray(1);
        CommentItem entity = this.mData;
        Objects.requireNonNull(entity);
        booleanArray.append(0, !entity.isExpanded());
        binding.gameDetailCommentContent.bind(content, booleanArray, 0);

        // A new like data object is made on each bind so the button targets this comment's id and
        // like count. The listener is also recreated, so its statistics carry the item bound now.
        LikeButtonData likeData = new LikeButtonData(11101);
        likeData.setTargetId(data.getCommentInfo().getCommentId());
        likeData.setLikeCount(data.getCommentInfo().getLikeCount());
        binding.gameDetailCommentLike.setLikeData(likeData);
        binding.gameDetailCommentLike.setOnLikeClickListener(new CommentLikeListener(data));

        // The reward type is cast to int before choosing an icon; comments without a reward hide
        // the icon so a recycled row does not keep the previous one.
        if (data.getCommentInfo().hasReward()) {
            //有打赏
            showReward((int) data.getCommentInfo().getRewardType());
        } else {
            binding.gameDetailCommentReward.setVisibility(View.GONE);
        }

        // This listener is set on every bind, whether or not the reward icon is visible. A click
        // opens the review-rule web page and logs an event.
        binding.gameDetailCommentReward.setOnClickListener(v -> {
            PageRouter.startWebPage(mContext, "", ServerUrls.reviewRuleUrl, false, null, false);
            StatisticsManager.getInstance()
                    .newEvent()
                    .send(201732);
        });

        //是否是精华评论
        if (data.isHighlighted()) {
            binding.gameDetailCommmentHighQualityComment.setVisibility(View.VISIBLE);
        } else {
            binding.gameDetailCommmentHighQualityComment.setVisibility(View.GONE);
        }
    }

    /**
     * 显示打赏
     */
    private void showReward(int rewardType) {
        binding.gameDetailCommentReward.setVisibility(View.VISIBLE);
        // Types 1 to 5 each pick their own icon. Any other value hides the view again, undoing the
        // VISIBLE set just above.
        switch (rewardType) {
            case 1: {
                binding.gameDetailCommentReward.setImageResource(R.drawable.icon_reward_1);
                break;
            }

            case 2: {
                binding.gameDetailCommentReward.setImageResource(R.drawable.icon_reward_2);
                break;
            }

            case 3: {
                binding.gameDetailCommentReward.setImageResource(R.drawable.icon_reward_3);
                break;
            }

            case 4: {
                binding.gameDetailCommentReward.setImageResource(R.drawable.icon_reward_4);
                break;
            }

            case 5: {
                binding.gameDetailCommentReward.setImageResource(R.drawable.icon_reward_5);
                break;
            }

            default:
                binding.gameDetailCommentReward.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示等级图标
     */
    private void showLevelIcon(int level) {
        // Levels of zero or below clear all compound drawables, so a recycled row drops the
        // previous badge.
        if (level <= 0) {
            binding.gameDetailCommentUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }

        Drawable drawable = null;
        // Levels 1 to 12 map to their own badge, and anything higher falls to the level-12 badge;
        // for example, level 15 shows the same icon as level 12.
        switch (level) {
            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v1);
                break;

            case 2:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v2);
                break;

            case 3:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v3);
                break;

            case 4:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v4);
                break;

            case 5:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v5);
                break;

            case 6:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v6);
                break;

            case 7:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v7);
                break;

            case 8:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v8);
                break;

            case 9:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v9);
                break;

            case 10:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v10);
                break;

            case 11:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v11);
                break;

            case 12:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v12);
                break;

            default:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_comment_v12);
                break;
        }

        // The badge goes in the right-hand slot, so it appears after the user name text.
        binding.gameDetailCommentUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private boolean isMyComment() {
        UserInfo info = UserInfoManager.getUserInfo();
        // A uin of 0 on either side gives no match, so two zero uins are never treated as the same
        // user. A match also needs friend type 0, so friend-labelled comments never show the tip.
        if (info.getUin() == 0 || this.mData.getCommentInfo().getUin() == 0) {
            return false;
        }
        return info.getUin() == this.mData.getCommentInfo().getUin()
                && this.mData.getCommentInfo().getFriendType() == 0;
    }
}
