package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top bar of the Mine tab: the title "我的", shown once the header has scrolled away, and a red
 * dot beside it when an update check finds a new version.
 */
public class MineTopBar extends FrameLayout {

    private final TextView titleView;
    private final View updateDotView;

    public MineTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setText("我的");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(getResources().getColor(R.color.common_black));
        titleView.setVisibility(INVISIBLE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        updateDotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getResources().getColor(R.color.common_red));
        updateDotView.setBackground(dot);
        updateDotView.setVisibility(GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LayoutParams dotParams = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.END);
        dotParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_padding);
        addView(updateDotView, dotParams);
    }

    /** The title shows while the header's avatar is scrolled out of sight. */
    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCheckEvent(AccountEvents.UpdateCheckEvent event) {
        updateDotView.setVisibility(VISIBLE);
    }
}
