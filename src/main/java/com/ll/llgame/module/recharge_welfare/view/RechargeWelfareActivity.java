/*
 * Redraws this screen whenever an account data change event arrives, on the main thread. It
 * reloads no data itself; it only asks the window to draw again.
 */
package com.ll.llgame.module.recharge_welfare.view;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

import com.ll.llgame.view.activity.BaseActivity;

/** Recharge welfare; a claimed voucher changes what it shows, so it is redrawn. */
public class RechargeWelfareActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChange(AccountEvents.DataChangeEvent event) {
        // Invalidating the decor view marks the whole window for redraw, so every visible view
        // draws again with its current values.
        getWindow().getDecorView().invalidate();
    }
}
