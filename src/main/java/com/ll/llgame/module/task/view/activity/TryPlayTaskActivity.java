/*
 * Runs showLoadingDialog from the base screen whenever a LoadingViewEvent is posted on the
 * EventBus.
 */
package com.ll.llgame.module.task.view.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

import com.ll.llgame.view.activity.BaseActivity;

/** Try-play tasks: shows the loading dialog when asked to. */
public class TryPlayTaskActivity extends BaseActivity {

    /**
     * MAIN thread mode delivers the event on the UI thread, so posting from a background thread
     * still shows the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoadingView(AccountEvents.LoadingViewEvent event) {
        showLoadingDialog();
    }
}
