/*
 * Binds a 果币 card row: name, expiry date, whole-number face value, the list of applicable games,
 * and the remaining balance with its last two characters resized. Because holders are reused, each
 * bind first restores the enabled, full-color look. It then lets applyStatus gray the card and
 * stamp it used-up or expired, according to VoucherData.getStatus and the remaining balance.
 * Tapping the row opens the voucher page for the bound data.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.VoucherProto;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.MoneyUtils;

import java.util.List;

public class GuobiCardViewHolder extends BaseViewHolder<VoucherData> {
    private ImageView logoView;
    private TextView nameView;
    private TextView expiryView;
    private TextView moneyView;
    private TextView fixedGameView;
    private ImageView statusView;

    private TextView keyRemainView;
    private TextView valueRemainView;

    private LinearLayout remainLayout;

    private RelativeLayout layoutTop;

    public GuobiCardViewHolder(View itemView) {
        super(itemView);

        layoutTop = itemView.findViewById(R.id.layout_top);

        logoView = itemView.findViewById(R.id.iv_logo);
        nameView = itemView.findViewById(R.id.tv_name);
        expiryView = itemView.findViewById(R.id.tv_expiry_time);
        moneyView = itemView.findViewById(R.id.tv_money);
        keyRemainView = itemView.findViewById(R.id.tv_key_remain_money);
        valueRemainView = itemView.findViewById(R.id.tv_value_remain_money);
        fixedGameView = itemView.findViewById(R.id.tv_fixed_game);
        statusView = itemView.findViewById(R.id.iv_guobi_card_status);
        remainLayout = itemView.findViewById(R.id.layout_remain_money);

        // The listener reads mData when tapped, so it follows whatever data was bound last rather
        // than the data at construction.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openVoucher(mData);
            }
        });

    }

    @Override
    public void setData(VoucherData voucherData) {
        super.setData(voucherData);
        // Reset must come before applyStatus; otherwise a row recycled from a used-up or expired
        // card would keep its gray colors, stamp and shifted margin.
        resetStyle();
        applyStatus(voucherData);

        String name = voucherData.getVoucher().getName();
        String expiryTime = String.format("有效期至%s", TimeFormatter.formatDate(
                voucherData.getVoucher().getExpireTime() * 1000L));
        // The cast drops any fraction, so a face value of 99.9 shows as 99.
        String money = String.format("面值：%s元", (int) voucherData.getVoucher().getFaceValue());
        SpannableString valueRemain = new SpannableString(MoneyUtils.format(mData.getVoucher().getFaceValue() -
                mData.getVoucher().getUsedValue()));
        // Only the last two characters get the 15sp span; for a five-character result the span
        // covers indices 3 and 4, and results of two or fewer characters keep the view's own size.
        if (valueRemain.length() > 2) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) DensityUtils.spToPx(mContext.getResources(),
                    15.f));
            valueRemain.setSpan(sizeSpan, valueRemain.length() - 2,
                    valueRemain.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        StringBuilder applicableGameText = new StringBuilder();

        List<VoucherProto.ApplicableGame> applicableGameList = voucherData.getVoucher().getApplicableGamesList();
        // An empty game list gets its own prefix and the loop below adds nothing; otherwise each
        // name follows the prefix with a trailing space, including after the last name.
        if (applicableGameList.size() <= 0) {
            applicableGameText.append("暂无适用游戏");
        } else {
            applicableGameText.append("适用于");
        }

        for (int i = 0; i < applicableGameList.size(); ++i) {
            applicableGameText.append(applicableGameList.get(i).getName());
            applicableGameText.append(" ");
        }

        String fixedGame = applicableGameText.toString();

        nameView.setText(name);
        expiryView.setText(expiryTime);
        moneyView.setText(money);
        fixedGameView.setText(fixedGame);
        valueRemainView.setText(valueRemain);

    }

    /**
     * Restores the default look: enabled top layout, colored logo, normal text colors, no status
     * stamp and no left margin on the remaining-balance block.
     */
    private void resetStyle() {
        layoutTop.setEnabled(true);
        logoView.setImageResource(R.drawable.icon_guobi_card_logo);
        keyRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_666));
        valueRemainView.setTextColor(mContext.getResources().getColor(R.color.common_black));
        statusView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remainLayout.getLayoutParams();
        params.leftMargin = 0;
    }

    /**
     * Status values 6, 8 and 9 change the look only once the balance is used up, 7 always shows
     * the expired stamp, and any other value grays the card without a stamp or margin shift.
     */
    private void applyStatus(VoucherData voucherData) {
        switch (VoucherData.getStatus(voucherData)) {
            case 6:
            case 8:
            case 9:
                // With money left (face minus used above zero), these statuses keep the look set
                // by resetStyle; for example, face 50 and used 50 give 0, which brings up the
                // used-up stamp.
                if (mData.getVoucher().getFaceValue() - mData.getVoucher().getUsedValue() <= 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remainLayout.getLayoutParams();
                    params.leftMargin = DensityUtils.dpToPx(mContext, 66);
                    layoutTop.setEnabled(false);
                    keyRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
                    valueRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setImageResource(R.drawable.icon_voucher_has_used_up);
                    logoView.setImageResource(R.drawable.icon_guobi_card_logo_gray);
                }
                break;

            case 7:
                layoutTop.setEnabled(false);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remainLayout.getLayoutParams();
                params.leftMargin = DensityUtils.dpToPx(mContext, 66);
                keyRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
                valueRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.icon_voucher_has_expiry);
                logoView.setImageResource(R.drawable.icon_guobi_card_logo_gray);
                break;

            default:
                layoutTop.setEnabled(false);
                keyRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
                valueRemainView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
                logoView.setImageResource(R.drawable.icon_guobi_card_logo_gray);
                break;
        }
    }
}
