/*
 * Two-tab screen for the user's questions and answers. Tab 0, "我的提问", hosts
 * ExpertMessageListFragment, and tab 1, "我的回答", hosts QaMessageListFragment. One TabInfo list
 * drives both the TabIndicator and the TabPagerAdapter on the same ViewPager. onCreate builds the
 * views, registers the page listener and reports a statistics event, and each page selection
 * reports another event depending on the tab.
 */
package com.ll.llgame.module.message.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.TabPagerAdapter;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityMyQuestionAndAnswerBinding;
import com.ll.llgame.module.message.view.list.ExpertMessageListFragment;
import com.ll.llgame.module.message.view.list.QaMessageListFragment;
import com.ll.llgame.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAndAnswerActivity extends BaseActivity {

    private ActivityMyQuestionAndAnswerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyQuestionAndAnswerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initPageListener();

        // This open event is reported on every onCreate, including when the activity is recreated.
        StatisticsManager.getInstance().getEventReporter().report(202166);
    }

    private void initPageListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 reports one event and any other position reports the other. With two
                // tabs, the other position is always the answers tab.
                if (position == 0) {
                    StatisticsManager.getInstance().getEventReporter().report(202168);
                } else {
                    StatisticsManager.getInstance().getEventReporter().report(202167);
                }
            }
        });
    }

    private void initView() {
        binding.titleBar.setLeftImg(R.drawable.icon_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.setTitle("我的问答");

        List<TabIndicator.TabInfo> list = new ArrayList<>();
        list.add(new TabIndicator.TabInfo(0, "我的提问", ExpertMessageListFragment.class));
        list.add(new TabIndicator.TabInfo(1, "我的回答", QaMessageListFragment.class));

        // The indicator starts on tab 0 and uses the same list and fragment manager as the pager
        // adapter, so tab ids line up with page positions.
        binding.tabIndicator.init(0, list, binding.viewPager, getSupportFragmentManager());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        // With two pages and a limit of 1, the neighbouring fragment is kept alive, so both tabs
        // stay created.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
    }
}
