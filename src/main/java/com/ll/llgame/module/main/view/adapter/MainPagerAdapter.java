/*
 * Pager adapter over an append-only list of fragments: addFragments adds to the end, and each
 * position indexes straight into that list.
 */
package com.ll.llgame.module.main.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end throws IndexOutOfBoundsException from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragments(List<Fragment> fragmentList) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Appends in order, so a second call puts its fragments after the pages already added.
        fragments.addAll(fragmentList);
    }
}
