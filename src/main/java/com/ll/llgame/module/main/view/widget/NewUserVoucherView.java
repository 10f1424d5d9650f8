/*
 * Displays the new-user gift card: title, description, a row of voucher views and a receive
 * button. Clicking the button requests the voucher through AccountManager. If the user is not
 * logged in, it runs a login first, and only a login result of 0 goes on to request the voucher
 * and post an event that hides the new-user voucher guide. Each bind and each button click sends a
 * statistics event.
 */
package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.game.proto.VoucherProto;
import com.ll.llgame.databinding.ViewNewUserVoucherBinding;
import com.ll.llgame.core.login.LoginCallback;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.account.AccountManager;
import com.ll.llgame.module.main.item.NewUserGiftData;
import com.ll.llgame.module.main.item.VoucherItemData;
import com.veltevio.statistics.core.StatisticsManager;

import org.greenrobot.eventbus.EventBus;

public final class NewUserVoucherView extends FrameLayout {

    private ViewNewUserVoucherBinding binding;

    /**
     * One instance shared by every voucher child: wrap-content with weight 1, so the children
     * split any spare space in the container equally.
     */
    private final LinearLayout.LayoutParams itemLayoutParams;

    public NewUserVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewNewUserVoucherBinding.inflate(LayoutInflater.from(context), this, true);
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
    }

    public final void setData(NewUserGiftData data) {
        binding.title.setText(data.getTitle());
        binding.desc.setText(data.getDesc());

        // The listener is replaced on every bind.
        binding.receiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoManager.getUserInfo().isLogined()) {
                    LoginManager.getInstance().login(getContext(), new LoginCallback() {
                        @Override
                        public void onLoginResult(int result) {
                            if (result == 0) {
                                AccountManager.Companion.getInstance().requestVoucher();
                                EventBus.getDefault().post(new AccountEvents.HideNewUserVoucherGuideEvent());
                            }
                        }
                    });
                } else {
                    AccountManager.Companion.getInstance().requestVoucher();
                }
                // Sent on every click, whatever the login outcome.
                StatisticsManager.getInstance().newEvent().send(201561);
            }
        });
        // Cleared first so a rebind replaces the vouchers instead of appending to them.
        binding.voucherContainer.removeAllViews();
        for (VoucherProto.VoucherInfo info : data.getVoucherList()) {
            VoucherItemView item = new VoucherItemView(getContext());
            VoucherItemData itemData = new VoucherItemData();
            itemData.setVoucherInfo(info);
            item.setData(itemData);
            binding.voucherContainer.addView(item, itemLayoutParams);
        }
        StatisticsManager.getInstance().newEvent().send(201560);
    }
}
