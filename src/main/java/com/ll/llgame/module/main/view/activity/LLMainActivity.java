package com.ll.llgame.module.main.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityMainBinding;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.main.view.adapter.MainPagerAdapter;
import com.ll.llgame.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The launcher: the main tabs 发现, 交易 and 我的 in a pager, chosen from the bottom bar. */
public class LLMainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private MainPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<Fragment> fragments = new ArrayList<>();
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragments(fragments);
        binding.mainViewPager.setAdapter(adapter);
        binding.mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        TextView[] tabs = {binding.mainTabDiscover, binding.mainTabExchange, binding.mainTabMine};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> {
                if (binding.mainViewPager.getCurrentItem() == position
                        && adapter.getItem(position) instanceof BaseFragment) {
                    ((BaseFragment) adapter.getItem(position)).onPageRefresh();
                }
                binding.mainViewPager.setCurrentItem(position);
            });
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        TextView[] tabs = {binding.mainTabDiscover, binding.mainTabExchange, binding.mainTabMine};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.common_blue : R.color.main_tab_normal));
        }
    }
}
