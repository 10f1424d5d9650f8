/*
 * Binds a fund row with title, subtitle and price text, and opens the fund's URL in a web page
 * when tapped.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherFundData;

public class VoucherFundViewHolder extends BaseViewHolder<VoucherFundData> {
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
                // A tap before any data is bound does nothing.
                if(mData != null) {
                    PageRouter.openWebPage(mContext,"月卡", mData.getFund().getUrl());
                    // After opening the page, runs the row's optional action; VoucherListPresenter
                    // sets it to report a click event, with the game's name and package on game
                    // fund rows.
                    if (mData.getOnClick() != null) {
                        mData.getOnClick().run();
                    }
                }

            }
        });
    }

    @Override
    public void setData(VoucherFundData voucherFundData) {
        super.setData(voucherFundData);

        titleView.setText(voucherFundData.getFund().getTitle());
        subTitleView.setText(voucherFundData.getFund().getSubTitle());
        // The price field is shown as text straight from the fund, with no formatting here.
        priceView.setText(voucherFundData.getFund().getPrice());
    }


}
