/*
 * Repaints this progress bar whenever a ButtonStatusChangeEvent is posted, so the bar is drawn
 * again after a gift button changes state. The event is delivered on the main thread, and only
 * while this view is registered with an EventBus.
 */
package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

/** A gift's remaining share; redrawn when a gift button changes state. */
public class GiftRemainProgressBar extends ProgressBar {

    public GiftRemainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonStatusChange(AccountEvents.ButtonStatusChangeEvent event) {
        // This redraws with the current progress value; the event carries nothing that is read
        // here.
        invalidate();
    }
}
