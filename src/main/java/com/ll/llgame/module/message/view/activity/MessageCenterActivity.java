/*
 * Builds the message center page. It inflates the view binding and gives the title bar a back icon
 * that finishes the activity. It then hands the tab indicator two tabs, notices and interactions,
 * each backed by its own fragment class, and ties them to the view pager.
 */
package com.ll.llgame.module.message.view.activity;

import android.os.Bundle;

import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityMessageCenterBinding;
import com.ll.llgame.module.message.view.list.LikeMessageListFragment;
import com.ll.llgame.module.message.view.list.NoticeMessageListFragment;
import com.ll.llgame.view.activity.BaseActivity;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：我的消息。Two tabs: notices (type 0) and interactions (type 3, with the like tips).
 */
public class MessageCenterActivity extends BaseActivity {

    private ActivityMessageCenterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated and set as content first, because every later step reads
        // views from it.
        binding = ActivityMessageCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setLeftImg(R.drawable.icon_black_back, v -> finish());
        binding.titleBar.setTitle(getString(R.string.message_center_title));

        List<TabIndicator.TabInfo> list = new ArrayList<>();
        list.add(new TabIndicator.TabInfo(0, getString(R.string.message_center_tab_notice), NoticeMessageListFragment.class));
        list.add(new TabIndicator.TabInfo(1, getString(R.string.message_center_tab_interaction), LikeMessageListFragment.class));
        // init gives the pager a TabPagerAdapter of these tabs
        binding.tabIndicator.init(0, list, binding.viewPager, getSupportFragmentManager());
        // A limit of one keeps the page next to the current one alive, so with two tabs both
        // fragments stay created while the user switches.
        binding.viewPager.setOffscreenPageLimit(1);
    }
}
