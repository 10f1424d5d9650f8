/*
 * Turns a redemption event into a toast and then forwards the event to a listener. A message from
 * the event always wins over the built-in text.
 */
package com.ll.llgame.module.exchange.view.adapter;

import android.text.TextUtils;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the outcome of a recycle or redemption for the records page: shows its message and
 * hands it on to the page.
 */
public class AccountRedemptionSubscriber {

    public interface Listener {
        void onRedemptionResult(AccountEvents.AccountRedemptionEvent event);
    }

    private final Listener listener;

    public AccountRedemptionSubscriber(Listener listener) {
        this.listener = listener;
    }

    /**
     * A non-empty message is shown whether or not the event succeeded. A success without a message
     * shows the done text, and a failure without one shows nothing. The listener is called in
     * every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRedemptionEvent(AccountEvents.AccountRedemptionEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            ToastUtil.show(event.getMessage());
        } else if (event.getSuccess()) {
            ToastUtil.show(R.string.recycle_record_done);
        }
        listener.onRedemptionResult(event);
    }
}
