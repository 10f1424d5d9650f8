package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.account.SearchManager;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The sort choices of the goods list. A choice is kept in SearchManager and the list searched
 * again; closing the popup posts PopupWindowDismissEvent.
 */
public class SortPopupWindow extends PopupWindow {

    private static final int[] SORTS = {SearchManager.SORT_DEFAULT, SearchManager.SORT_NEWEST,
            SearchManager.SORT_PRICE_LOW, SearchManager.SORT_PRICE_HIGH};

    public static int sortName(int state) {
        switch (state) {
            case SearchManager.SORT_NEWEST:
                return R.string.exchange_sort_newest;
            case SearchManager.SORT_PRICE_LOW:
                return R.string.exchange_sort_price_low;
            case SearchManager.SORT_PRICE_HIGH:
                return R.string.exchange_sort_price_high;
            default:
                return R.string.exchange_sort_default;
        }
    }

    public void init() {
        Context context = AppContext.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(context, 12);
        for (final int sort : SORTS) {
            TextView item = new TextView(context);
            item.setText(sortName(sort));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(context.getResources().getColor(R.color.font_gray_333));
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> {
                dismiss();
                SearchManager.getInstance().setState(sort);
                SearchManager.getInstance().search();
            });
            layout.addView(item);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> EventBus.getDefault().post(new AccountEvents.PopupWindowDismissEvent()));
    }
}
