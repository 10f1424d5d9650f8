/*
 * Builds a FrameLayout title bar in code with four children: a back image on the left, a centred
 * single-line title, and a right text and right image that stay hidden until set. Each setter
 * changes only one child. The side views fill the bar's full height, so their touch area covers
 * it.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * The page title bar: a back image on the left (id left_img), the title in the middle and an
 * optional text or image on the right.
 */
public class GPGameTitleBar extends FrameLayout {

    private final ImageView leftImg;
    private final TextView midTitle;
    private final TextView rightText;
    private final ImageView rightImg;

    public GPGameTitleBar(Context context) {
        this(context, null);
    }

    public GPGameTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, used as the side padding of the left and right views.
        int padding = dp(12);

        leftImg = new ImageView(context);
        // A fixed id from R, so the back image can be found by id from outside the bar.
        leftImg.setId(R.id.left_img);
        leftImg.setImageResource(R.drawable.icon_black_back);
        leftImg.setScaleType(ImageView.ScaleType.CENTER);
        leftImg.setPadding(padding, 0, padding, 0);
        addView(leftImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        midTitle = new TextView(context);
        midTitle.setTextColor(Color.parseColor("#333333"));
        midTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        midTitle.setSingleLine();
        midTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The title is centred across the whole bar, not between the side views. The 220 dp cap
        // with an end ellipsis limits how far a long title reaches towards them.
        midTitle.setMaxWidth(dp(220));
        addView(midTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // Added after rightText at the same end, so when both are shown the image is drawn over
        // the text.
        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.CENTER);
        rightImg.setPadding(padding, 0, padding, 0);
        rightImg.setVisibility(GONE);
        addView(rightImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(int value) {
        // Truncates the result: at density 2.75, 12 dp gives 33 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setLeftImgOnClickListener(View.OnClickListener listener) {
        leftImg.setOnClickListener(listener);
    }

    public void setLeftImg(int resId, View.OnClickListener listener) {
        leftImg.setImageResource(resId);
        leftImg.setOnClickListener(listener);
    }

    /**
     * Same as setLeftImg.
     */
    public void init(int leftImgRes, View.OnClickListener leftListener) {
        setLeftImg(leftImgRes, leftListener);
    }

    /**
     * Exposes the title view so callers can restyle it.
     */
    public TextView getMidTitle() {
        return midTitle;
    }

    public String getTitle() {
        return midTitle.getText().toString();
    }

    public void setTitle(String title) {
        midTitle.setText(title);
    }

    /**
     * Makes the right text visible. Nothing in this class hides it again, so once set it stays
     * shown.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Also makes the image visible; like the text, it is never hidden again here.
     */
    public void setRightImage(int resId, View.OnClickListener listener) {
        rightImg.setImageResource(resId);
        rightImg.setOnClickListener(listener);
        rightImg.setVisibility(VISIBLE);
    }
}
