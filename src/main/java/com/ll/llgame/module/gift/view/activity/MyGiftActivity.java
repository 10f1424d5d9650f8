/*
 * Page showing the user's gifts. It redraws itself when the expired gifts finish loading.
 */
package com.ll.llgame.module.gift.view.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

import com.ll.llgame.view.activity.BaseActivity;

/** My gifts. Expired gifts are loaded after the page shows: their arrival redraws it. */
public class MyGiftActivity extends BaseActivity {

    /**
     * Runs on the main thread, as the view invalidation needs. Invalidating the decor view redraws
     * the whole window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpiredGiftLoadSuccessEvent(AccountEvents.ExpiredGiftLoadSuccessEvent event) {
        getWindow().getDecorView().invalidate();
    }
}
