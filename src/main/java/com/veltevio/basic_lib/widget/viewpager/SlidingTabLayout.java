/*
 * Builds and draws a horizontal row of tabs. setTitles stores titles and a click callback, and
 * notifyDataSetChanged recreates one RelativeLayout per title inside a single LinearLayout,
 * recording each tab's badge in msgViews at the same index. currentTab is the shared state:
 * updateTabSelection colors titles from it, setCurrentTab also scrolls the chosen tab toward the
 * center, and onDraw paints a short line under it. The tab width settings only take effect at the
 * next rebuild, while text size and unselected color also restyle the existing tabs at once.
 */
package com.veltevio.basic_lib.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of tab titles of a {@link TabIndicator}, scrollable when wider than the screen, with a
 * line under the current tab. Each tab is a RelativeLayout holding its title (id tv_tab_title)
 * and a hidden {@link MsgView} badge. notifyDataSetChanged() rebuilds the tabs after a setting
 * changed; getTitleView(i) is the title of tab i.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final List<String> titles = new ArrayList<>();
    private final List<MsgView> msgViews = new ArrayList<>();
    private OnTabClickListener tabClickListener;
    private boolean tabSpaceEqual = true;
    private float tabWidth;
    private float textSize = 14;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");
    private int currentTab;

    public SlidingTabLayout(Context context) {
        super(context);
        // Fill viewport stretches the container to the scroll view's width when the tabs are
        // narrower, which lets weighted tabs share the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; without this the indicator line would never be
        // painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#3CA0E6"));
    }

    /**
     * The titles are copied into this view's own list, so later changes to the caller's list do
     * not reach the tabs.
     */
    void setTitles(List<String> newTitles, OnTabClickListener listener) {
        titles.clear();
        titles.addAll(newTitles);
        tabClickListener = listener;
        notifyDataSetChanged();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Rebuilds the tabs from the titles and the current settings.
     */
    public void notifyDataSetChanged() {
        // Old tabs and badges are dropped together so that each index in msgViews keeps matching
        // the child index in the container.
        tabsContainer.removeAllViews();
        msgViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local because the click listener captures it; each tab reports
            // its own index.
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            // Every tab's title shares this id. Lookups still find the right view because
            // findViewById searches one tab at a time, and the badge anchors to it with RIGHT_OF.
            title.setId(R.id.tv_tab_title);
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);

            MsgView msgView = new MsgView(getContext());
            // Badges start hidden; TabIndicator.showMsg shows one once its count is positive.
            msgView.setVisibility(GONE);
            RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            msgParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tab_title);
            tab.addView(msgView, msgParams);
            msgViews.add(msgView);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                }
            });
            LinearLayout.LayoutParams tabParams;
            // Width rule, in priority order. With equal spacing every tab gets weight 1 and
            // tabWidth is ignored. Otherwise a fixed dp width applies, e.g. 80 dp at density 3
            // gives 240 px. Failing both, a tab takes its title's width plus 15 dp on each side.
            if (tabSpaceEqual) {
                tabParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            } else if (tabWidth > 0) {
                tabParams = new LinearLayout.LayoutParams((int) dp(tabWidth), LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                tab.setPadding((int) dp(15), 0, (int) dp(15), 0);
            }
            tabsContainer.addView(tab, tabParams);
        }
        // New titles start with the TextView default color, so the selection colors are applied
        // again after every rebuild.
        updateTabSelection();
    }

    public int getTabCount() {
        return titles.size();
    }

    /**
     * The title view of tab i.
     */
    public TextView getTitleView(int i) {
        // Assumes one tab per container child; an index with no child makes getChildAt return null
        // and this throws a NullPointerException.
        return tabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
    }

    /**
     * Indexes the list filled in notifyDataSetChanged; a position outside it throws
     * IndexOutOfBoundsException.
     */
    MsgView getMsgView(int i) {
        return msgViews.get(i);
    }

    public void setCurrentTab(int position) {
        // The index is stored even when no tab has it; then no title turns selected and onDraw
        // draws nothing.
        currentTab = position;
        updateTabSelection();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab in the visible width. E.g. tab left 600, tab width 200 and view
            // width 1000 give 600 - (1000 - 200) / 2 = 200. The max keeps the target at 0 or more
            // for tabs near the start.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
    }

    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }

    /**
     * Only stored; call notifyDataSetChanged afterwards so the tabs are laid out again.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    /**
     * Width of every tab in dp when the space is not shared equally.
     */
    public void setTabWidth(float tabWidth) {
        // Like setTabSpaceEqual, it only applies at the next notifyDataSetChanged, and only while
        // equal spacing is off.
        this.tabWidth = tabWidth;
    }

    public void setTextsize(float sp) {
        // Stored so that tabs created by a later rebuild use the same size.
        textSize = sp;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabSelection();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Draws a fixed 20 dp by 2 dp bar on the bottom edge, centered under the tab. E.g. at
        // density 2, a tab at left 300 with width 200 gives a bar from 300 + (200 - 40) / 2 = 380
        // to 420. The coordinates are in content space, so the bar scrolls with the tabs.
        float width = dp(20);
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), indicatorPaint);
    }
}
