/*
 * Builds list rows for the voucher screens, choosing a holder class and layout from the item's
 * view type. Types outside the six known values raise IllegalArgumentException, so every
 * MultiItemEntity put in this adapter must report one of them.
 */
package com.ll.llgame.module.voucher.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.voucher.view.adapter.holder.ConsumerRecordViewHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.GuobiCardViewHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherFundViewHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherHolder;
import com.ll.llgame.module.voucher.view.adapter.holder.VoucherMoneyHolder;
import com.ll.llgame.view.widget.status.holder.NoDataViewHolder;

public class VoucherAdapter  extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            // VoucherListPresenter gives VoucherData type 1 when its voucher is not a 果币 card and
            // type 4 when it is, so those rows land here or in case 4.
            case 1:
                return new VoucherHolder(getItemView(R.layout.holder_voucher,parent));

            case 2:
                return new VoucherMoneyHolder(getItemView(R.layout.holder_voucher_remain_money,parent));

            case 3:
                return new ConsumerRecordViewHolder(getItemView(R.layout.holder_voucher_consumer_record,parent));

            case 4:
                return new GuobiCardViewHolder(getItemView(R.layout.holder_guobi_card,parent));

            case 5:
                return new VoucherFundViewHolder(getItemView(R.layout.holder_voucher_fund,parent));

            // 9999 builds the shared no-data status row from the status widget package.
            case 9999:
                return new NoDataViewHolder(getItemView(R.layout.view_status_no_data,parent));

            default:
                throw new IllegalArgumentException("viewType is not defined");
        }

    }
}
