// A small replacement of the list-adapter library com.chad.library.adapter.base, written from the app's callers.
package com.chad.library.adapter.base.status;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Default status view: a centred progress bar and text. 1 shows "加载中...", 3 and 6 the empty
 * text, 4 "加载失败，点击重试"; any other state hides it. Taps in states 3 and 4 go to the
 * {@link OnClickStateViewListener}.
 */
public class DefaultStatusView implements StatusView {
    public interface OnClickStateViewListener {
        void onClickStateView(int state);
    }

    protected LinearLayout layout;
    private ProgressBar progressBar;
    private TextView textView;
    private CharSequence emptyText;
    private int emptyTextRes;
    private int state;
    private OnClickStateViewListener listener;

    public void init(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOnClickListener(v -> {
            if (listener != null && (state == 3 || state == 4)) {
                listener.onClickStateView(state);
            }
        });
        refresh();
    }

    /** Empty text. */
    public void setEmptyText(CharSequence text) {
        emptyText = text;
        refresh();
    }

    /** Empty text from a string resource. */
    public void setEmptyText(int resId) {
        emptyTextRes = resId;
        refresh();
    }

    @Override
    public void setStatus(int state) {
        this.state = state;
        refresh();
    }

    @Override
    public void hide() {
        setStatus(0);
    }

    public void setOnClickStateViewListener(OnClickStateViewListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return layout;
    }

    protected boolean isShown() {
        return state == 1 || state == 3 || state == 4 || state == 6;
    }

    protected void refresh() {
        if (layout == null) {
            return;
        }
        if (!isShown()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (state == 1) {
            textView.setText("加载中...");
        } else if (state == 4) {
            textView.setText("加载失败，点击重试");
        } else if (!TextUtils.isEmpty(emptyText)) {
            textView.setText(emptyText);
        } else if (emptyTextRes != 0) {
            textView.setText(emptyTextRes);
        } else {
            textView.setText("暂无数据");
        }
    }
}
