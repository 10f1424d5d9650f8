/*
 * Renders one voucher row in a list: bindVoucher, reached through setData, stores the item, resets
 * the shared views to a baseline style, restyles them by coupon state, then fills in the title,
 * amount, threshold, validity or description, supported games and an expiry hint. The holder is
 * reused for different items, so every bind must first undo what an earlier bind changed. Taps
 * take two paths: the claim button hands the bound item to VoucherManager, while a tap on the
 * whole row sends a statistics event and then opens the voucher page. Both click handlers read
 * mData, so they act on whichever item was bound last.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.VoucherHolderBinding;
import com.ll.llgame.module.voucher.manager.VoucherManager;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.VoucherProto;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.TimeUtils;
import com.xxlib.utils.log.LogUtil;

import java.util.List;

/**
 * 通用代金券Holder
 */
public class VoucherHolder extends BaseViewHolder<VoucherData> implements View.OnClickListener {



    /**
     * Created once in the constructor from itemView and reused across every bind of this recycled
     * holder.
     */
    protected VoucherHolderBinding binding;


    public VoucherHolder(View itemView) {
        super(itemView);
        binding = VoucherHolderBinding.bind(itemView);

        addOnClickListener(R.id.tv_holder_voucher_btn_type);
        // The row tap is routed through onClick, which checks the view id, while the claim button
        // below uses its own method reference and never reaches onClick.
        binding.rootVoucherLayout.setOnClickListener(this);
        binding.rootVoucherLayout.setShowDivider(true);
        binding.voucherButton.setOnClickListener(this::onVoucherButtonClick);
    }

    /**
     * Reads mData at tap time rather than at bind time, so the claim is made for the item most
     * recently bound to this holder.
     */
    private void onVoucherButtonClick(View view) {
        //点击领取按钮
        VoucherManager.Companion.getManagerLazy().onReceiveClick(mData);
    }


    public void bindVoucher(VoucherData voucher) {
        // Storing the item first matters: applyStatusStyle builds the VIP label from mData and
        // shouldShowDesc reads mData, so running this later would let them see the previous item
        // or null. It calls the base setData rather than the overridden one, which would lead
        // straight back into this method.
        super.setData(voucher);
        //初始化
        //根据不同的状态显示不同的样式
        resetStyle();
        applyStatusStyle(VoucherData.getCouponState(voucher));

        String title = voucher.getVoucher().getTitle();
        String minOrderAmount, money;

        // State 1 hides the real amount behind "?" and uses a fixed threshold string; every other
        // state shows the amount with any fraction dropped by the int cast, and a threshold of
        // zero or less becomes the no-threshold text, while a threshold of 50 becomes "满50元使用".
        if (VoucherData.getCouponState(voucher) == 1) {
            //VIP券
            money = "?";
            minOrderAmount = getString(R.string.voucher_vip_min_order_amount_text);
        } else {
            money = (int) voucher.getVoucher().getMoney() + "";
            if (voucher.getVoucher().getMinOrderAmount() <= 0) {
                minOrderAmount = "无门槛";
            } else {
                minOrderAmount = "满"+ (int)voucher.getVoucher().getMinOrderAmount()+"元使用";
            }
        }

        // Start and end times are multiplied by 1000, so they are taken as seconds and converted
        // to milliseconds for formatting; buildExpiryText treats the end time in the same seconds
        // unit.
        String effectTime = TimeFormatter.formatDate(voucher.getVoucher().getStartTime() * 1000L) + "至" +
                        TimeFormatter.formatDate( voucher.getVoucher().getEndTime() * 1000L) + " 有效";
        String remainTime = buildExpiryText(voucher);

        StringBuilder supportGameBuilder = new StringBuilder();
        List<VoucherProto.GameItem> gameItemList = voucher.getVoucher().getGameList();
        // With an empty list the loop below adds nothing, leaving only the no-games text;
        // otherwise each name is followed by a space, so games A and B give "适用于A B " with a
        // trailing space.
        if (gameItemList.size() <= 0) {
            supportGameBuilder.append("暂无适用游戏");
        } else {
            supportGameBuilder.append("适用于");
        }

        for (int i = 0; i < gameItemList.size(); ++i) {
            supportGameBuilder.append(gameItemList.get(i).getGameName()).append(" ");
        }
        String supportGameDesc = supportGameBuilder.toString();

        LogUtil.log("VoucherHolder", "title : " + title);
        LogUtil.log("VoucherHolder", "money : " + money);
        LogUtil.log("VoucherHolder", "minOrderAmount : " + minOrderAmount);
        LogUtil.log("VoucherHolder", "effectTime : " + effectTime);
        LogUtil.log("VoucherHolder", "supportGameDesc : " + supportGameDesc);
        LogUtil.log("VoucherHolder", "remainTime : " + remainTime);

        // 设置数据
        binding.voucherTitle.setText(title);

        // Four or more characters shrink the amount to 22sp, so "1000" is drawn at 22 while "500"
        // or the VIP "?" stays at 29.
        if (money.length() >= 4) {
            binding.voucherMoney.setTextSize(22);
        } else {
            binding.voucherMoney.setTextSize(29);
        }
        binding.voucherMoney.setRMBSymbolSize(DensityUtils.dip2px(mContext.getResources(), 10));
        binding.voucherMoney.setText(mContext.getString(R.string.price_with_rmb_symbol, money));
        binding.voucherMinOrderAmount.setText(minOrderAmount);
        // The description replaces the validity period only when shouldShowDesc agrees; in every
        // other case the date range is shown.
        if (shouldShowDesc()) {
            binding.voucherEffectTime.setText(voucher.getVoucher().getDesc());
        } else {
            binding.voucherEffectTime.setText(effectTime);
        }
        binding.voucherSupportGame.setText(supportGameDesc);

        // The expiry hint appears only for type 2 items in state 6, and only when buildExpiryText
        // produced text, which happens only when less than four days remain before the end time.
        if (voucher.getType() == 2 && VoucherData.getCouponState(voucher) == 6) {
            if (TextUtils.isEmpty(remainTime)) {
                binding.voucherRemainTime.setVisibility(View.GONE);
            } else {
                binding.voucherRemainTime.setVisibility(View.VISIBLE);
                binding.voucherRemainTime.setText(remainTime);
            }
        } else {
            binding.voucherRemainTime.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the item type is 1, its description is non-empty and its coupon state
     * is not 2; it reads mData, so bindVoucher must have stored the item first.
     */
    private boolean shouldShowDesc() {
        if (mData.getType() != 1) {
            return false;
        }

        if (TextUtils.isEmpty(mData.getVoucher().getDesc())) {
            return false;
        }

        if (VoucherData.getCouponState(mData) == 2) {
            return false;
        }

        return true;
    }

    //构建过期时间
    private String buildExpiryText(VoucherData voucher) {
        // The end time is in seconds, so the current millisecond clock is divided by 1000 before
        // subtracting; the difference is then turned into fractional hours.
        long endTime = voucher.getVoucher().getEndTime();
        long curTime = TimeUtils.getCurrentTimeMillis() / 1000;
        double expiryHours = ((double) (endTime - curTime)) / 60.0 / 60.0;
        LogUtil.log("VoucherHolder", "expiryHours : " + expiryHours);
        // Nothing is shown once 96 hours or more remain or the end time has passed. For example,
        // 30 hours left yields "(仅剩1天)" and 5 hours yields "(即将过期)".
        if ((expiryHours >= 24 * 4) || (expiryHours <= 0)) {
            return "";
        }

        StringBuilder expiryText = new StringBuilder("(");

        // The four ranges (0,24), [24,48), [48,72) and [72,96) cover every value that passes the
        // check above, so exactly one label is appended and the result is never bare parentheses.
        if ((expiryHours > 0) && (expiryHours < 24)) {
            expiryText.append("即将过期");
        } else if ((expiryHours >= 24) && (expiryHours < 24 * 2)) {
            expiryText.append("仅剩1天");
        } else if ((expiryHours >= 24 * 2) && (expiryHours < 24 * 3)) {
            expiryText.append("仅剩2天");
        } else if ((expiryHours >= 24 * 3) && (expiryHours < 24 * 4)) {
            expiryText.append("仅剩3天");
        }

        expiryText.append(")");

        return expiryText.toString();
    }

    /**
     * Each case sets the colors of the amount, threshold and title and decides whether the button
     * or the state icon is visible; anything a case leaves untouched keeps the baseline from
     * resetStyle. States 2, 3, 4, 5 and unlisted values show a disabled button, 7 and 8 show an
     * icon instead of a button, 6 and 9 show neither, and 0 and 1 show an enabled button.
     */
    private void applyStatusStyle(int couponStatus) {
        switch (couponStatus) {
            //是普通券,未领取
            case 0:
                binding.voucherMoney.setTextColor(getColor(R.color.exchange_color));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.exchange_color));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_333));
                binding.voucherButton.setBackgroundResource(R.drawable.common_btn_selector);
                binding.voucherButton.setTextColor(Color.WHITE);
                binding.voucherButton.setText(R.string.voucher_get);
                binding.voucherButton.setVisibility(View.VISIBLE);
                //无状态图标
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            // VIP代金券，未领取
            case 1:
                // Uses 12sp instead of the 14sp baseline; resetStyle restores 14 on the next bind
                // so other states are not affected.
                binding.voucherButton.setTextSize(12);
                binding.voucherMoney.setTextColor(getColor(R.color.exchange_color));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.exchange_color));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_333));

                binding.voucherButton.setBackgroundResource(R.drawable.common_btn_black_selector);
                binding.voucherButton.setTextColor(Color.parseColor("#ffc563"));
                // The label is built from mData, not from the argument of bindVoucher. For example,
                // VIP level 3 gives "V3专属".
                binding.voucherButton.setText(buildVipLabel(mData));
                //无状态图标
                binding.voucherButton.setVisibility(View.VISIBLE);
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            //已领取
            case 2:
                binding.voucherMoney.setTextColor(getColor(R.color.exchange_color));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.exchange_color));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_333));

                binding.voucherButton.setBackgroundResource(R.drawable.bg_btn_ccc_border_without_radius);
                binding.voucherButton.setEnabled(false);
                binding.voucherButton.setText(R.string.voucher_has_got);
                binding.voucherButton.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherButton.setVisibility(View.VISIBLE);
                //无状态图标
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            //已领完了
            case 3:

                binding.voucherMoney.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_999));

                binding.voucherButton.setBackgroundResource(R.drawable.bg_btn_ccc_border_without_radius);
                binding.voucherButton.setEnabled(false);
                binding.voucherButton.setText(R.string.voucher_no_remain);
                binding.voucherButton.setVisibility(View.VISIBLE);
                binding.voucherButton.setTextColor(getColor(R.color.font_gray_999));
                //无状态图标
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            //过期的
            case 4:
                binding.voucherMoney.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_999));

                binding.voucherButton.setBackgroundResource(R.drawable.bg_btn_ccc_border_without_radius);
                binding.voucherButton.setEnabled(false);
                binding.voucherButton.setText(R.string.voucher_expiry);
                binding.voucherButton.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherButton.setVisibility(View.VISIBLE);
                //无状态图标
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            //已过期
            case 7:
                binding.voucherMoney.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_999));

                binding.voucherStateIcon.setImageResource(R.drawable.icon_voucher_has_expiry);
                binding.voucherStateIcon.setVisibility(View.VISIBLE);
                //无状态按钮
                binding.voucherButton.setVisibility(View.GONE);
                break;
            //已使用
            case 8:
                binding.voucherMoney.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_999));

                binding.voucherStateIcon.setImageResource(R.drawable.icon_voucher_has_used);
                //无状态按钮
                binding.voucherButton.setVisibility(View.GONE);
                binding.voucherStateIcon.setVisibility(View.VISIBLE);
                break;
            //在用
            case 6:
            //连续登录达标，未领取
            case 9:
                // State 6 falls through to this shared branch with state 9, giving the active
                // colors with no button and no icon.
                binding.voucherMoney.setTextColor(getColor(R.color.exchange_color));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.exchange_color));
                binding.voucherTitle.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));

                binding.voucherButton.setVisibility(View.GONE);
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            //连续登录
            case 5:
                binding.voucherMoney.setTextColor(getColor(R.color.exchange_color));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.exchange_color));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_333));

                binding.voucherButton.setBackgroundResource(R.drawable.bg_btn_voucher_continue_login);
                binding.voucherButton.setTextColor(Color.WHITE);
                binding.voucherButton.setText(R.string.voucher_get);
                // State 5 shows the claim label on its own background but with the button
                // disabled, so tapping it does nothing.
                binding.voucherButton.setEnabled(false);
                binding.voucherButton.setVisibility(View.VISIBLE);
                //无状态图标
                binding.voucherStateIcon.setVisibility(View.GONE);
                break;
            // Any state not listed above gets grey text and a disabled button with the
            // unknown-state label.
            default:
                binding.voucherMoney.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherMinOrderAmount.setTextColor(getColor(R.color.font_gray_999));
                binding.voucherTitle.setTextColor(getColor(R.color.font_gray_999));

                binding.voucherButton.setBackgroundResource(R.drawable.bg_btn_ccc_border_without_radius);
                binding.voucherButton.setEnabled(false);
                binding.voucherButton.setText(R.string.voucher_un_know);
                binding.voucherButton.setVisibility(View.VISIBLE);
                binding.voucherButton.setTextColor(getColor(R.color.font_gray_999));
                //无状态图标
                binding.voucherStateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the baseline before every restyle: active colors, an enabled white 14sp button, and the
     * button, state icon and expiry hint all hidden, so a state case only has to show what it
     * uses. Background and button text are not reset here, so every case that shows the button
     * sets both itself.
     */
    private void resetStyle() {
        binding.voucherButton.setTextSize(14);
        binding.voucherMoney.setTextColor(getColor(R.color.exchange_color));
        binding.voucherMinOrderAmount.setTextColor(getColor(R.color.exchange_color));
        binding.voucherTitle.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));

        binding.voucherButton.setEnabled(true);
        binding.voucherButton.setTextColor(mContext.getResources().getColor(android.R.color.white));

        //无使用状态
        binding.voucherButton.setVisibility(View.GONE);
        binding.voucherStateIcon.setVisibility(View.GONE);
        binding.voucherRemainTime.setVisibility(View.GONE);
    }

    private String buildVipLabel(VoucherData data) {
        return "V" + data.getVoucher().getVipLevel() + "专属";
    }

    /**
     * Routes the base class's bind entry point into bindVoucher, which stores the item itself
     * through super.setData.
     */
    @Override
    public void setData(VoucherData data) {
        bindVoucher(data);
    }


    @Override
    public void onClick(View v) {
        // Only the row's root layout is handled here; the claim button has its own listener set in
        // the constructor.
        if (v.getId() == R.id.root_voucher_layout) {
            reportAndOpenVoucher();
        }
    }

    private void reportAndOpenVoucher() {
        //没有游戏名和包名时，不上报游戏信息
        if (TextUtils.isEmpty(mData.getAppName()) && TextUtils.isEmpty(mData.getPkgName())) {
            StatisticsManager.getInstance().createEvent()
                    .put("voucherName", mData.getVoucher().getTitle())
                    .put("voucherID", String.valueOf(mData.getVoucher().getId()))
                    .send(201724);
        } else {
            StatisticsManager.getInstance().createEvent()
                    .put("voucherName", mData.getVoucher().getTitle())
                    .put("appName", mData.getAppName())
                    .put("pkgName", mData.getPkgName())
                    .put("voucherID", String.valueOf(mData.getVoucher().getId()))
                    .send(201724);
        }
        // Navigation runs after the event is sent, whichever branch was taken.
        PageRouter.openVoucher(mData);
    }
}
