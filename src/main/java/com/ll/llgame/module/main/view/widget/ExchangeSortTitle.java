package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.account.SearchManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sort and search bar of the goods list: the current sort (a tap opens the sort popup) and a
 * keyword input. The search listener gets the input view.
 */
public class ExchangeSortTitle extends FrameLayout {

    private TextView sortTypeView;
    private EditText searchInput;
    private View.OnClickListener sortSearchListener;

    public ExchangeSortTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_exchange_sort_title, this, true);
        sortTypeView = findViewById(R.id.exchange_sort_title_type);
        searchInput = findViewById(R.id.exchange_sort_title_input);
        findViewById(R.id.exchange_sort_title_search).setOnClickListener(v -> submitSearch());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch();
                return true;
            }
            return false;
        });
        updateState(SearchManager.getInstance().getState());
    }

    private void submitSearch() {
        if (sortSearchListener != null) {
            sortSearchListener.onClick(searchInput);
        }
    }

    public void setSortTypeListener(View.OnClickListener listener) {
        sortTypeView.setOnClickListener(v -> {
            // Marked while the popup is open; the popup's dismiss event clears it.
            sortTypeView.setSelected(true);
            listener.onClick(v);
        });
    }

    public void setSortSearchListener(View.OnClickListener listener) {
        sortSearchListener = listener;
    }

    public void setSortTitleTypeSize(int size) {
        sortTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSearchKey(String key) {
        searchInput.setText(key);
    }

    /**
     * Shows the name of the sort state (SearchManager.SORT_*).
     */
    public void updateState(int state) {
        sortTypeView.setText(getContext().getString(SortPopupWindow.sortName(state)) + " ▾");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupWindowDismissEvent(AccountEvents.PopupWindowDismissEvent event) {
        sortTypeView.setSelected(false);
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
}
