/*
 * Extends the player library's standard player with one behaviour: while attached it listens on
 * the default EventBus for network change events and pauses playback when the network is gone.
 */
package com.ll.llgame.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.ll.llgame.module.common.event.AccountEvents;
import com.veltevio.basic_lib.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The video player of ImportantVideoActivity; it pauses when the network goes away.
 */
public class VideoView extends JzvdStd {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The registration lasts only while the view is in a window; onDetachedFromWindow removes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(AccountEvents.NetworkChangeEvent event) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Only losing the network pauses; a change event that finds the network back does not
            // resume playback.
            Jzvd.goOnPlayOnPause();
        }
    }
}
