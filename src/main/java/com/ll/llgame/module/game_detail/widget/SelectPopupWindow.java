/*
 * Builds one text row per option in a white vertical list and shows it as a focusable popup sized
 * to its content. A tap on a row reports the option and dismisses the popup. Every dismissal,
 * whether by a tap or by touching outside, reaches the listener's onDismiss, so onSelect is always
 * followed by onDismiss.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ll.llgame.R;

import java.util.List;

/**
 * Drop-down list of options; the chosen one is highlighted. Choosing one or closing the list goes
 * to the {@link OnSelectListener}.
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnSelectListener {
        void onDismiss();

        void onSelect(String value);
    }

    /**
     * May stay null or be set after construction, since it is checked at each callback.
     */
    private OnSelectListener listener;

    public SelectPopupWindow(Context context, List<String> options, String selected) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 12);
        // Rows follow the list's order, and an empty list gives an empty popup.
        for (final String option : options) {
            TextView item = new TextView(context);
            item.setText(option);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            // The highlight uses equals, so a null selected highlights nothing, and duplicate
            // options equal to it are all highlighted.
            item.setTextColor(context.getResources().getColor(
                    option.equals(selected) ? R.color.primary_color : R.color.font_gray_333));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(option);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let the back key or a touch outside close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background keeps the list's own white look while giving the popup the
        // background that outside-touch dismissal needs on older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
