package com.ll.llgame.module.voucher.view.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.voucher.view.adapter.holder.ConsumerRecordViewHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.GuobiCardViewHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherFundViewHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherMoneyHolder;
import com.ll.llgame.view.widget.status.holder.NoDataViewHolder;

/**
 * Builds the holders for every voucher row kind, including the no-data row.
 */
public class VoucherAdapter  extends c_2<com.chad.library.a.a.c.c_2, d_2> {

    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        // Only view types 1 to 5 and 9999 are accepted. Any other type throws
        // IllegalArgumentException, so each new row kind needs a case here with its layout.
        switch (viewType){
            case 1:
                return new VoucherHolder(a(R.layout.holder_voucher,parent));

            case 2:
                return new VoucherMoneyHolder(a(R.layout.holder_voucher_remain_money,parent));

            case 3:
                return new ConsumerRecordViewHolder(a(R.layout.holder_voucher_consumer_record,parent));

            case 4:
                return new GuobiCardViewHolder(a(R.layout.holder_guobi_card,parent));

            case 5:
                return new VoucherFundViewHolder(a(R.layout.holder_voucher_fund,parent));

            case 9999:
                return new NoDataViewHolder(a(R.layout.view_status_no_data,parent));

            default:
                throw new IllegalArgumentException("viewType is not defined");
        }

    }
}
