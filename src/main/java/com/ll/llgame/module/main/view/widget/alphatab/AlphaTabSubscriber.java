package com.ll.llgame.module.main.view.widget.alphatab;

import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ll.llgame.module.common.event.AccountEvents;

/** Shows its tab view when a ShowEvent is posted. */
public class AlphaTabSubscriber {

    private final View tab;

    public AlphaTabSubscriber(View tab) {
        this.tab = tab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEvent(AccountEvents.ShowEvent event) {
        tab.setVisibility(View.VISIBLE);
    }
}
