/*
 * Binds one game of the user's rights list. It shows the icon, name, summed real payment, account
 * count and last login time, plus three tabs (price protection, account exchange and discount
 * report). The selected tab positions an indicator under itself and sets the content text and up
 * to two action buttons. setData totals the rights items, decides which tabs show and which one
 * starts selected, and calls updateAction with isDefault true; tab taps call it again with false.
 * currentAction records the selected tab as 0, 1 or 2, and onClick reads it to choose where the
 * first button leads.
 */
package com.ll.llgame.module.my_game.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.DrawableLoadListener;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.HolderMyRightsGameBinding;
import com.ll.llgame.module.my_game.adapter.model.MyRightsGameItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.game.proto.RightsProto;
import com.xxlib.utils.DateUtil;
import com.xxlib.utils.NumberUtil;
import com.xxlib.utils.TextUtil;
import com.xxlib.utils.log.LogUtil;

/**
 * 我的游戏权益
 */
public class MyRightsGameHolder extends BaseViewHolder<MyRightsGameItem> implements View.OnClickListener {

    private final String tag = "MyRightsGameHolder";

    /**
     * 当前按钮状态，具体的定义请看 {@link #updateAction(int, boolean)} 函数的流程
     */
    private int currentAction = 0;

    /**
     * Total protection price across the bound item's rights items. setData sets it, and
     * updateAction reads it again for the recycle button condition and the content text, so
     * setData must run before any tab is selected.
     */
    private double protectPrice = 0;

    private HolderMyRightsGameBinding binding;

    /**
     * One listener serves all six clickable views; onClick tells them apart by id.
     */
    public MyRightsGameHolder(View itemView) {
        super(itemView);
        binding = HolderMyRightsGameBinding.bind(itemView);
        binding.myRightsGameListItemPriceProtect.setOnClickListener(this);
        binding.myRightsGameListItemAccountExchange.setOnClickListener(this);
        binding.myRightsGameListItemDiscountReport.setOnClickListener(this);
        binding.myRightsGameListItemBtn1.setOnClickListener(this);
        binding.myRightsGameListItemBtn2.setOnClickListener(this);
        binding.myRightsGameListItemRoot.setOnClickListener(this);
    }

    @Override
    public void setData(MyRightsGameItem data) {
        super.setData(data);

        // A null item leaves every view as it was on the previous bind.
        if (data == null) {
            return;
        }

        // The icon loads with default image options and no load listener.
        binding.myRightsGameListItemIcon.load(data.getData().getGame().getBase().getThumbnail().getUrl(),
                ImageOptions.getDefault(), (DrawableLoadListener) null);

        // Reset before summing because the holder is reused; without this the total would keep
        // growing across binds. Example: rights items with real pay 30 and 20 and protect price 5
        // and 0 give sumReal 50 and protectPrice 5.
        protectPrice = 0;
        double sumReal = 0;
        for (RightsProto.RightsItem item : data.getData().getRightsItemList()) {
            sumReal += item.getRealPay();
            protectPrice += item.getProtectPrice();
        }

        // The real-pay total is formatted with two as the digit argument and then placed into the
        // price-unit string resource.
        String priceStr = PriceFormatUtil.format(sumReal, 2);
        priceStr = String.format(getString(R.string.account_price_unit), priceStr);

        LogUtil.log(tag, "实充金额 : " + sumReal);
        LogUtil.log(tag, "价保金额 : " + protectPrice);

        // Everything from the first '.' in the formatted string to its end is drawn at half size,
        // so the decimals and anything after them look smaller than the whole part.
        SpannableString spannableString = new SpannableString(priceStr);
        spannableString.setSpan(new RelativeSizeSpan(0.5f),
                priceStr.indexOf("."), priceStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.myRightsGameListItemPrice.setText(spannableString);

        binding.myRightsGameListItemName.setText(data.getData().getGame().getBase().getAppName());

        int gameAccountNum = data.getData().getAccountNum();
        binding.myRightsGameListItemAccountNum.setText(String.format(getString(R.string.my_rights_game_account_num), gameAccountNum));

        String loginTime = DateUtil.formatDate(data.getData().getLastLoginTime());
        binding.myRightsGameListItemLoginTime.setText(String.format(getString(R.string.my_rights_game_login_time), loginTime));


        // 设置权益的默认入口

        if ((data.getData().getGame().getPlayCondition().getPlayHours() >= 1
                && data.getData().getGame().getPlayCondition().getPayAmount() >= 1)
                || protectPrice > 0) {
            // Price protection is offered when the game's play condition has at least 1 play hour
            // and a pay amount of at least 1, or when any protection price was summed. When
            // offered, it becomes the default tab. Example: 0 hours with protectPrice 5 still
            // qualifies.
            StatisticsManager.getInstance().createEvent()
                    .put("appName", mData.getData().getGame().getBase().getAppName())
                    .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                    .report(203005);
            binding.myRightsGameListItemPriceProtect.setVisibility(View.VISIBLE);
            updateAction(R.id.my_rights_game_list_item_price_protect, true);
        } else {
            binding.myRightsGameListItemPriceProtect.setVisibility(View.GONE);
        }

        // The exchange tab shows whenever the game supports exchange, but it becomes the default
        // only when price protection is hidden; otherwise it stays unselected.
        if (data.getData().getGame().getSupportExchange()) {
            binding.myRightsGameListItemAccountExchange.setVisibility(View.VISIBLE);
            if (binding.myRightsGameListItemPriceProtect.getVisibility() != View.VISIBLE) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203010);
                updateAction(R.id.my_rights_game_list_item_account_exchange, true);
            }
        } else {
            binding.myRightsGameListItemAccountExchange.setVisibility(View.GONE);
            // With neither price protection nor exchange offered, the discount report tab is
            // selected by default; its visibility is never changed in this method.
            if (binding.myRightsGameListItemPriceProtect.getVisibility() != View.VISIBLE) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203005);
                updateAction(R.id.my_rights_game_list_item_discount_report, true);
            }
        }
    }

    /**
     * The tab views reach the last branch. The two buttons and the root row act on the currently
     * bound data.
     */
    @Override
    public void onClick(View v) {
        // The target of the first button depends on the selected tab: 0 opens recycling for the
        // rights data, 1 opens account sale for the game id, and 2 opens the discount report by
        // app name.
        if (v.getId() == R.id.my_rights_game_list_item_btn_1) {
            if (currentAction == 0) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203009);
                PageRouter.jumpToRecycle(mData.getData());
            } else if (currentAction == 1) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203012);
                PageRouter.jumpToAccountSale(mData.getData().getGame().getGameId());
            } else if (currentAction == 2) {
                // 账号举报
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203014);
                PageRouter.jumpToDiscountReport(mData.getData().getGame().getBase().getAppName());
            }
        } else if (v.getId() == R.id.my_rights_game_list_item_btn_2) {
            // Only the price protection tab makes this second button visible, so this path is
            // reached from that tab. It opens apply-for-return with the signed-in user's uin and
            // name.
            StatisticsManager.getInstance().createEvent()
                    .put("appName", mData.getData().getGame().getBase().getAppName())
                    .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                    .report(203007);
            PageRouter.jumpToApplyForReturn(UserInfoManager.getUin(), UserInfoManager.getUserName());
        } else if (v.getId() == R.id.my_rights_game_list_item_root) {
            // A tap anywhere else on the row opens the game detail page for this game.
            PageRouter.jumpToGameDetail(
                    mContext,
                    mData.getData().getGame().getBase().getAppName(),
                    mData.getData().getGame().getBase().getPackageName(),
                    mData.getData().getGame().getGameId());
        } else {
            // 切换按钮状态
            updateAction(v.getId(), false);
        }
    }

    /**
     * 切换按钮状态
     *
     * @param resId     按钮 Id
     * @param isDefault 是否是默认状态
     */
    private void updateAction(int resId, boolean isDefault) {
        // Each branch calls addRule for the same three verbs, and addRule replaces the anchor for
        // a verb, so the indicator moves under the newly selected tab instead of keeping old
        // anchors. The final setLayoutParams call applies the change.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) binding.myRightsGameListItemIndicator.getLayoutParams();
        if (resId == R.id.my_rights_game_list_item_price_protect) {
            // When isDefault is true, the tab-click statistics event is skipped, so only a user
            // tap reports it.
            if (!isDefault) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203006);
            }
            currentAction = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.my_rights_game_list_item_price_protect);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.my_rights_game_list_item_price_protect);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.my_rights_game_list_item_price_protect);

            // Only the selected tab gets the blue color. The other two are set back to gray,
            // because a reused holder may still have another tab highlighted.
            binding.myRightsGameListItemPriceProtect.setTextColor(mContext.getResources().getColor(R.color.common_blue2));
            binding.myRightsGameListItemAccountExchange.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
            binding.myRightsGameListItemDiscountReport.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));

            // The recycle button needs a positive recycle ratio plus the same offer condition used
            // in setData. The ratio is multiplied by 100 for the percent text; for example, 0.25
            // becomes 25.0 before formatting.
            if (mData.getData().getGame().getRecycleInfo().getRatio() > 0
                    && ((mData.getData().getGame().getPlayCondition().getPlayHours() >= 1
                    && mData.getData().getGame().getPlayCondition().getPayAmount() >= 1)
                    || protectPrice > 0)) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203008);
                binding.myRightsGameListItemBtn1.setVisibility(View.VISIBLE);
                binding.myRightsGameListItemBtn1.setText(String.format(getString(R.string.my_rights_game_recycle_percent),
                        NumberUtil.formatNumber(mData.getData().getGame().getRecycleInfo().getRatio() * 100)));
            } else {
                binding.myRightsGameListItemBtn1.setVisibility(View.GONE);
            }
            // Among the three tab states, only this one shows the second button, which offers
            // apply-for-return.
            binding.myRightsGameListItemBtn2.setVisibility(View.VISIBLE);
            binding.myRightsGameListItemBtn2.setText(R.string.my_rights_game_apply_for_return);

            // The HTML content string receives the protection total, formatted with two as the
            // digit argument.
            binding.myRightsGameListItemContent.setText(TextUtil.fromHtml(mContext.getString(
                    R.string.my_rights_game_price_protect_content,
                    PriceFormatUtil.format(protectPrice, 2))));
        } else if (resId == R.id.my_rights_game_list_item_account_exchange) {
            if (!isDefault) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203011);
            }
            // The exchange and report tabs hide the second button and reuse the first for their
            // own action, which onClick chooses from currentAction.
            currentAction = 1;
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.my_rights_game_list_item_account_exchange);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.my_rights_game_list_item_account_exchange);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.my_rights_game_list_item_account_exchange);

            binding.myRightsGameListItemPriceProtect.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
            binding.myRightsGameListItemAccountExchange.setTextColor(mContext.getResources().getColor(R.color.common_blue2));
            binding.myRightsGameListItemDiscountReport.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));

            binding.myRightsGameListItemBtn2.setVisibility(View.GONE);
            binding.myRightsGameListItemBtn1.setVisibility(View.VISIBLE);
            binding.myRightsGameListItemBtn1.setText(R.string.my_rights_game_sale);

            binding.myRightsGameListItemContent.setText(R.string.my_rights_game_account_exchange_content);
        } else if (resId == R.id.my_rights_game_list_item_discount_report) {
            if (!isDefault) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData.getData().getGame().getBase().getAppName())
                        .put("pkgName", mData.getData().getGame().getBase().getPackageName())
                        .report(203013);
            }
            // The report tab sets action 2, which sends the first button to the discount report
            // page.
            currentAction = 2;
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.my_rights_game_list_item_discount_report);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.my_rights_game_list_item_discount_report);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.my_rights_game_list_item_discount_report);

            binding.myRightsGameListItemPriceProtect.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
            binding.myRightsGameListItemAccountExchange.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
            binding.myRightsGameListItemDiscountReport.setTextColor(mContext.getResources().getColor(R.color.common_blue2));

            binding.myRightsGameListItemBtn2.setVisibility(View.GONE);
            binding.myRightsGameListItemBtn1.setVisibility(View.VISIBLE);
            binding.myRightsGameListItemBtn1.setText(R.string.my_rights_game_report);

            binding.myRightsGameListItemContent.setText(R.string.my_rights_game_discount_report_content);
        }
        binding.myRightsGameListItemIndicator.setLayoutParams(layoutParams);
    }
}
