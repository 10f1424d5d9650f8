/*
 * Implements the voucher presenter by holding the view behind an ActivityRef, so detach can drop
 * the provider and later activity lookups get null. Receive clicks go to the lazily obtained
 * VoucherManager, and the activity is finished when the user is not logged in.
 */
package com.ll.llgame.module.voucher.presenter;

import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.voucher.contract.VoucherContract;
import com.ll.llgame.module.voucher.manager.VoucherManager;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.view.activity.BaseActivity;

public class VoucherContractPresenter implements VoucherContract.VoucherPresenter {
    private ActivityRef activityRef;

    @Override
    public void attach(VoucherContract.ActivityProvider provider) {
        // Each attach replaces the ref; onReceiveClick relies on it, so attach must run first.
        activityRef = new ActivityRef();
        activityRef.bind(provider);
    }

    @Override
    public void detach() {
        if (null != activityRef) {
            activityRef.unbind();
        }
    }

    @Override
    public void onReceiveClick(VoucherData data) {
        VoucherManager.Companion.getManagerLazy().onReceiveClick(data);
        // The login check runs after the click has been passed to the manager.
        if (!UserInfoManager.getInstance().isLogined()) {
            activityRef.getActivity().finish();
        }
    }

    private class ActivityRef implements VoucherContract.ActivityProvider {
        private VoucherContract.ActivityProvider provider;

        public void bind(VoucherContract.ActivityProvider provider) {
            this.provider = provider;
        }

        public void unbind() {
            if (provider != null)
                provider = null;
        }

        @Override
        public BaseActivity getActivity() {
            if (provider != null)
                return provider.getActivity();
            return null;
        }
    }
}
