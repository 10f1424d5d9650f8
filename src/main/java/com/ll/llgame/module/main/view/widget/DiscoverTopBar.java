/*
 * Builds its two children in code rather than from a layout: a centred title, and a fixed-size
 * search box at the end edge whose tap starts SearchMainActivity. It is on the event bus only
 * while attached to a window, so its sticky subscription is delivered again on each attach.
 */
package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.search.view.activity.SearchMainActivity;
import com.xxlib.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The top bar of the discover tab: its title and the search box, which opens the search screen.
 */
public class DiscoverTopBar extends FrameLayout {

    public DiscoverTopBar(Context context, AttributeSet attrs) {
        // This is the only constructor, the two-argument form that layout inflation calls.
        super(context, attrs);
        TextView titleView = new TextView(context);
        titleView.setText(R.string.main_tab_discover);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(getResources().getColor(R.color.font_gray_333));
        // The title is centred in the whole bar, so the search box on the right does not push it
        // aside.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView searchBox = new TextView(context);
        searchBox.setText(R.string.search_hint_null);
        searchBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        searchBox.setTextColor(getResources().getColor(R.color.font_gray_999));
        searchBox.setGravity(Gravity.CENTER);
        searchBox.setBackgroundResource(R.drawable.bg_common_stroke_ccc_round_btn);
        // The search screen is started from the view's own context, with no extras.
        searchBox.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), SearchMainActivity.class)));
        // Example: at density 2 the box is 200 by 60 px, with a 30 px gap to the right edge.
        LayoutParams searchParams = new LayoutParams(DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 30),
                Gravity.END | Gravity.CENTER_VERTICAL);
        searchParams.rightMargin = DensityUtils.dp2px(context, 15);
        addView(searchBox, searchParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A sticky DownloadMainActivityEvent posted before this attach is delivered as soon as
        // registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super, so no event reaches a bar that has left the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /** The sticky event carries nothing for the bar to show: it is taken off the bus once seen. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDownloadMainActivityEvent(AccountEvents.DownloadMainActivityEvent event) {
        // Removing the event keeps a later registration, from a re-attach or another bar, from
        // receiving it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /** The page name the bar stands for. */
    public void setTabName(String tabName) {
        // Stored only as the content description, which accessibility services read; the visible
        // title text does not change.
        setContentDescription(tabName);
    }
}
