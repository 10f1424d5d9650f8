/*
 * The constructor builds the whole view and its window params at once. The manager and tag arrive
 * later through attachManager and setTag, and closing always goes back through manager.removeView
 * with that tag. onShow starts the auto-close countdown and onDestroy cancels it, so a view torn
 * down early never removes itself afterwards.
 */
package com.veltevio.basic_lib.floatview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The message view of {@link FloatViewManager#showMessage}: a small dark box in the middle of the
 * window with a progress circle and the message text (the circle alone for an empty message).
 * With autoClose it removes itself after {@link #AUTO_CLOSE_DELAY} ms; with closeOnTouch a touch
 * removes it.
 */
public class TextFloatView implements FloatView {

    /** The tag showMessage and showDefault use. */
    public static final int TAG = 100002;

    /**
     * Two seconds, counted from each onShow.
     */
    public static final long AUTO_CLOSE_DELAY = 2000;

    /**
     * Makes a TextFloatView for the message tag.
     */
    public static class Factory implements ViewFactory {
        private final Context context;

        public Factory(Context context) {
            // The factory keeps only the application context, so it holds no activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public FloatView createView(int tag, FloatViewConfig.ViewOptions args) {
            // Any other tag or options type gets null, so this factory makes views only for
            // message requests.
            if (tag != TAG || !(args instanceof FloatViewConfig.TextViewOptions)) {
                return null;
            }
            return new TextFloatView(context, (FloatViewConfig.TextViewOptions) args);
        }
    }

    private final LinearLayout root;
    private final FloatViewConfig.TextViewOptions options;
    private final WindowManager.LayoutParams layoutParams;
    private FloatViewManager manager;
    private int tag;

    /**
     * Closing needs attachManager first or it does nothing; it removes the tag that setTag last
     * gave.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            if (manager != null) {
                manager.removeView(tag, true);
            }
        }
    };

    public TextFloatView(Context context, FloatViewConfig.TextViewOptions options) {
        this.options = options;
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp of padding on every side: at density 2, 32px.
        int padding = (int) (16 * density);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        // The progress circle is always shown, with or without text.
        root.addView(new ProgressBar(context));

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setText(options.text);
        // GONE rather than INVISIBLE, so an empty or null message takes no room and the box
        // shrinks to the circle.
        textView.setVisibility(TextUtils.isEmpty(options.text) ? View.GONE : View.VISIBLE);
        root.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Because the window is not focusable, it never takes key input from the window beneath
        // it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // closeOnTouch wins, and the box then stays touchable whatever touchable says; otherwise
        // touchable false adds NOT_TOUCHABLE, so touches pass through to what lies below.
        if (options.closeOnTouch) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeRunnable.run();
                }
            });
        } else if (!options.touchable) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
    }

    @Override
    public void show() {
        // This only makes the root visible; the countdown starts in onShow, not here.
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }

    @Override
    public ViewGroup getViewGroup() {
        return root;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending auto-close so that a destroyed view does not call removeView later.
        root.removeCallbacks(closeRunnable);
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isAttached() {
        // Not tied to one window: rebuildViews moves it instead of recreating it.
        return true;
    }

    @Override
    public void attachManager(FloatViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShow() {
        if (options.autoClose) {
            // Removing first makes a repeated onShow restart the countdown rather than queue a
            // second close: onShow at 0 ms and again at 1500 ms closes at 3500 ms.
            root.removeCallbacks(closeRunnable);
            root.postDelayed(closeRunnable, AUTO_CLOSE_DELAY);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void setVisible(boolean visible) {
        // The manager shows and hides getViewGroup() itself.
    }

    @Override
    public void onAttach() {
    }
}
