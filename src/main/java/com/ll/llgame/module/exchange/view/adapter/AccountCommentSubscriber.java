/*
 * Runs a caller-supplied action whenever EventBus delivers a comment-success event. The action is
 * called on the main thread, and only while this object is registered with EventBus.
 */
package com.ll.llgame.module.exchange.view.adapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

/** Runs its action when a comment on an account was posted. */
public class AccountCommentSubscriber {

    private final Runnable onCommented;

    public AccountCommentSubscriber(Runnable onCommented) {
        this.onCommented = onCommented;
    }

    /**
     * MAIN delivery lets the action touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountCommentSuccessEvent(AccountEvents.AccountCommentSuccessEvent event) {
        onCommented.run();
    }
}
