/*
 * Declares the voucher screen contract: the view supplies its BaseActivity through
 * ActivityProvider, and the presenter is attached, detached and told of receive clicks.
 */
package com.ll.llgame.module.voucher.contract;

import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.view.activity.BaseActivity;

public interface VoucherContract {
    interface ActivityProvider {
        BaseActivity getActivity();
    }

    interface VoucherPresenter {
        void attach(ActivityProvider provider);
        void detach();

        void onReceiveClick(VoucherData data);
    }
}
