package com.ll.llgame.module.voucher.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherFundData;

/**
 * Fund card row. A click opens the fund URL as a web page titled 月卡, then runs the click action
 * the presenter set.
 */
public class VoucherFundViewHolder extends d_2<VoucherFundData> {
    private TextView titleView;
    private TextView subTitleView;
    private TextView priceView;
    public VoucherFundViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.tv_voucher_fund_title);
        subTitleView = itemView.findViewById(R.id.tv_voucher_fund_sub_title);
        priceView = itemView.findViewById(R.id.tv_voucher_fund_price_or_time);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(s_4 != null) {
                    PageRouter.openWebPage(r,"月卡", s_4.getFund().getUrl());
                    // The statistics action runs only after the page has been opened, and is
                    // skipped when none was set.
                    if (s_4.getOnClick() != null) {
                        s_4.getOnClick().run();
                    }
                }

            }
        });
    }

    @Override
    public void a(VoucherFundData voucherFundData) {
        super.a(voucherFundData);

        titleView.setText(voucherFundData.getFund().getTitle());
        subTitleView.setText(voucherFundData.getFund().getSubTitle());
        priceView.setText(voucherFundData.getFund().getPrice());
    }


}
