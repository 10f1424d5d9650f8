/*
 * A compact banner that shows whether new like messages exist. setUnReadCount picks between two
 * fixed texts and toggles a red dot, and a tap goes to the shared click handler. The view also
 * listens on the default EventBus, so a mark-all-read event resets it to the no-new-likes state
 * without the caller passing a count.
 */
package com.ll.llgame.module.message.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ll.llgame.databinding.WidgetMyLikeBinding;
import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyLikeTipsView extends FrameLayout {

    public MyLikeTipsView(Context context) {
        super(context);
        initView();
    }

    public MyLikeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private WidgetMyLikeBinding binding;

    private void initView() {
        this.binding = WidgetMyLikeBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.setOnClickListener(ClickListener.INSTANCE);
        // Registered in initView so that both constructors subscribe; released while detached
        // from the window and registered again on attach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView has already registered on construction, and EventBus rejects registering the
        // same subscriber twice, so this registers only when re-attaching after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding and updating a detached view; the
        // attach hook restores the subscription.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public final void setUnReadCount(int count) {
        // Any positive count shows the new-likes text and the dot. Zero or a negative count shows
        // the empty text and hides the dot.
        if (count > 0) {
            this.binding.msgLikeTips.setText("\u4f60\u6709\u65b0\u7684\u70b9\u8d5e\u6d88\u606f");

            this.binding.redDot.setVisibility(View.VISIBLE);
        } else {
            this.binding.msgLikeTips.setText("\u6682\u65e0\u65b0\u7684\u70b9\u8d5e");

            this.binding.redDot.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because it touches views. It leaves the banner in the same
     * state as setUnReadCount(0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMarkAllLikeMsgReadEvent(AccountEvents.MarkAllLikeMsgReadEvent event) {
        this.binding.msgLikeTips.setText("\u6682\u65e0\u65b0\u7684\u70b9\u8d5e");

        this.binding.redDot.setVisibility(View.GONE);
    }
}
