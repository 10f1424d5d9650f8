package com.ll.llgame.module.common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.module.common.data.LikeButtonData;

/**
 * A like button with its count. A tap likes once: the count goes up by one, the button turns
 * red and the listener hears of it; a liked button ignores further taps.
 */
public class LikeButton extends TextView implements View.OnClickListener {

    public interface LikeClickListener {
        void onLikeClick();
    }

    private LikeButtonData likeData;
    private LikeClickListener listener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setOnClickListener(this);
        update();
    }

    public void setLikeData(LikeButtonData likeData) {
        this.likeData = likeData;
        liked = false;
        update();
    }

    public void setOnLikeClickListener(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (likeData == null || liked) {
            return;
        }
        liked = true;
        likeData.setCount(likeData.getCount() + 1);
        update();
        if (listener != null) {
            listener.onLikeClick();
        }
    }

    private void update() {
        int count = likeData == null ? 0 : likeData.getCount();
        setText((liked ? "♥ " : "♡ ") + count);
        setTextColor(liked ? Color.parseColor("#FF4D52") : Color.parseColor("#999999"));
    }
}
