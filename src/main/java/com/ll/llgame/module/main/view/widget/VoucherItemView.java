package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.VoucherItemData;

/**
 * One voucher of the new-user gift: its amount and its name.
 */
public class VoucherItemView extends LinearLayout {
    private final TextView moneyView;
    private final TextView nameView;

    public VoucherItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        moneyView = new TextView(context);
        moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        moneyView.setTextColor(getResources().getColor(R.color.common_red));
        addView(moneyView);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        nameView.setTextColor(getResources().getColor(R.color.font_gray_999));
        addView(nameView);
    }

    public void setData(VoucherItemData data) {
        moneyView.setText(getResources().getString(R.string.price_with_rmb_symbol,
                java.math.BigDecimal.valueOf(data.getVoucherInfo().getMoney()).stripTrailingZeros().toPlainString()));
        nameView.setText(data.getVoucherInfo().getName());
    }
}
