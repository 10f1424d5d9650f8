/*
 * Links a SlidingTabLayout to a ViewPager in both directions. The click listener passed to
 * setTitles calls setCurrentTab, which moves the pager, and pageChangeListener moves the tab row
 * when the pager's page changes. tabInfos is the shared list of tabs, read by position lookups
 * and, when setup installs one, by the TabPagerAdapter, which receives this same list instance.
 * Until setup has run, the tab methods have no tabs to act on.
 */
package com.veltevio.basic_lib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab row over a ViewPager: one tab per {@link TabInfo}. A tap on a tab shows its page and
 * a page change selects its tab. setup() gives the pager a {@link TabPagerAdapter} when it has
 * no adapter yet.
 */
public class TabIndicator extends FrameLayout {

    /**
     * One tab: its id, its title and its page, given as a fragment or as a fragment class that
     * is created on first use.
     */
    public static class TabInfo {
        private final int tabId;
        private final String title;
        /**
         * Not final because a class-based tab fills it in on the first getFragment call and keeps
         * that one instance afterwards.
         */
        private Fragment fragment;
        private final Class<? extends Fragment> fragmentClass;

        public TabInfo(int tabId, String title, Fragment fragment) {
            this.tabId = tabId;
            this.title = title;
            this.fragment = fragment;
            this.fragmentClass = null;
        }

        public TabInfo(int tabId, String title, Class<? extends Fragment> fragmentClass) {
            this.tabId = tabId;
            this.title = title;
            this.fragmentClass = fragmentClass;
        }

        public int getTabId() {
            return tabId;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            // Creates the fragment through its public no-argument constructor; any failure is
            // rethrown unchecked, with the class in the message. A tab given a null fragment and
            // no class returns null.
            if (fragment == null && fragmentClass != null) {
                try {
                    fragment = fragmentClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + fragmentClass, e);
                }
            }
            return fragment;
        }
    }

    /**
     * The tab form of the discover pager; the tab row has no use for the flag.
     */
    public static class TabItem extends TabInfo {
        public TabItem(int tabId, String title, boolean flag, Fragment fragment) {
            super(tabId, title, fragment);
        }
    }

    private final SlidingTabLayout slidingTabLayout;
    /**
     * Cleared and refilled by setup rather than replaced; a TabPagerAdapter created by setup reads
     * this same instance.
     */
    private final List<TabInfo> tabInfos = new ArrayList<>();
    private ViewPager viewPager;

    /**
     * A single listener instance lets setup detach it from an earlier pager before attaching it to
     * the next one; without that, the old pager would still move this tab row.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            slidingTabLayout.setCurrentTab(position);
        }
    };

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        slidingTabLayout = new SlidingTabLayout(context);
        addView(slidingTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the tabs for the pager and marks the tab with id currentTabId (the first when no tab
     * has it); the pager stays on its page.
     */
    public void setup(int currentTabId, List<? extends TabInfo> tabs, ViewPager pager, FragmentManager fragmentManager) {
        tabInfos.clear();
        tabInfos.addAll(tabs);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        // An adapter the pager already has is kept, so its pages must line up with the tab
        // positions given here.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new TabPagerAdapter(fragmentManager, tabInfos));
        }
        pager.addOnPageChangeListener(pageChangeListener);

        List<String> titles = new ArrayList<>();
        for (TabInfo info : tabInfos) {
            titles.add(info.getTitle());
        }
        slidingTabLayout.setTitles(titles, new SlidingTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                setCurrentTab(position);
            }
        });
        // E.g. with tab ids 10, 20 and 30, currentTabId 20 resolves to position 1.
        slidingTabLayout.setCurrentTab(getTabPosition(currentTabId));
    }

    public void init(int currentTabId, List<? extends TabInfo> tabs, ViewPager pager, FragmentManager fragmentManager) {
        setup(currentTabId, tabs, pager, fragmentManager);
    }

    /**
     * Returns the live list, not a copy; changing it also changes what positions and an adapter
     * created by setup refer to.
     */
    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    /**
     * The position of the tab with the id, or 0 when there is none.
     */
    public int getTabPosition(int tabId) {
        for (int i = 0; i < tabInfos.size(); i++) {
            if (tabInfos.get(i).getTabId() == tabId) {
                return i;
            }
        }
        // The same 0 comes back for a missing id, so callers cannot tell a missing id from the
        // first tab.
        return 0;
    }

    public void setCurrentTab(int position) {
        // Positions outside the tabs are ignored, which also makes the call do nothing before
        // setup.
        if (position < 0 || position >= tabInfos.size()) {
            return;
        }
        slidingTabLayout.setCurrentTab(position);
        // An unchanged page is not set again. When the page does change, pageChangeListener calls
        // the tab row again with the same position, repeating the same selection.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setCurrentTabByTabId(int tabId) {
        setCurrentTab(getTabPosition(tabId));
    }

    /**
     * Shows the count badge of the tab at position; a count of 0 or less hides it.
     */
    public void showMsg(int position, int count) {
        // Throws IndexOutOfBoundsException for a position without a tab. The text is set even when
        // the badge is hidden: a count of 0 sets "0" and hides it.
        MsgView msgView = getMsgView(position);
        msgView.setText(String.valueOf(count));
        msgView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public MsgView getMsgView(int position) {
        return slidingTabLayout.getMsgView(position);
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return slidingTabLayout;
    }
}
