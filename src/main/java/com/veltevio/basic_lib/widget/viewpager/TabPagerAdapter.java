/*
 * Supplies the ViewPager with pages straight from the tab list: each position maps to the TabInfo
 * at that index, which gives the page's fragment and its title. The list is read on every call
 * rather than copied, so its size is the page count at the time of the call.
 */
package com.veltevio.basic_lib.widget.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per tab: the tab's fragment and title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends TabIndicator.TabInfo> tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, List<? extends TabIndicator.TabInfo> tabs) {
        super(fragmentManager);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A class-based tab creates its fragment here the first time the pager asks for it.
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
