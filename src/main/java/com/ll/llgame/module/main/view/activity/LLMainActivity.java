/*
 * Hosts the three main pages in a ViewPager and keeps the bottom tab bar in step with it. Page
 * changes and tab taps both run through selectTab, and a tap on the tab already shown asks that
 * page to refresh. The activity is subscribed to the event bus from onCreate to onDestroy and
 * reacts to network, navigation, scrolling and new-user gift events. The gift guide is a
 * NewUserVoucherView added over the content root; guideView holds its only reference, and
 * removeGuide detaches any old guide before a new one is added, so at most one is on screen.
 */
package com.ll.llgame.module.main.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityMainBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.main.view.adapter.MainPagerAdapter;
import com.ll.llgame.module.main.view.home.GoodsListFragment;
import com.ll.llgame.module.main.view.home.MineFragment;
import com.ll.llgame.module.main.view.home.CategoryFragment;
import com.ll.llgame.module.main.view.widget.NewUserVoucherView;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ToastUtil;
import com.xxlib.utils.preference.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The launcher: the main tabs 发现, 交易 and 我的 in a pager, chosen from the bottom bar. */
public class LLMainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private MainPagerAdapter adapter;
    /** The new-user gift floating above the bottom bar while its guide is shown. */
    private NewUserVoucherView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<Fragment> fragments = new ArrayList<>();
        // 发现 is the first page.
        fragments.add(new CategoryFragment());
        // 交易 is the second page.
        fragments.add(new GoodsListFragment());
        // 我的 is the third page, after 发现 and 交易.
        fragments.add(new MineFragment());
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragments(fragments);
        binding.mainViewPager.setAdapter(adapter);
        // A swipe changes the page without a tab tap, so this listener keeps the highlighted tab
        // matching the current page.
        binding.mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // The array order must match the fragment order above: tab i stands for pager page i.
        TextView[] tabs = {binding.mainTabDiscover, binding.mainTabExchange, binding.mainTabMine};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> {
                // This check comes before setCurrentItem. A tap on the page already shown
                // refreshes it if it is a BaseFragment; a tap on any other tab only switches
                // pages.
                if (binding.mainViewPager.getCurrentItem() == position
                        && adapter.getItem(position) instanceof BaseFragment) {
                    ((BaseFragment) adapter.getItem(position)).onPageRefresh();
                }
                binding.mainViewPager.setCurrentItem(position);
            });
        }
        // The initial page does not fire onPageSelected, so the first tab is highlighted by hand.
        selectTab(0);
        // Registration comes last, after the adapter and the bindings exist, because the handlers
        // below read both.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no handler runs while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The shown page loads again, now that the network may be back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(AccountEvents.NetworkChangeEvent event) {
        // The count check keeps getItem off an empty adapter. Pages that are not a BaseFragment
        // have no refresh hook and are skipped.
        if (adapter.getCount() > 0 && adapter.getItem(binding.mainViewPager.getCurrentItem()) instanceof BaseFragment) {
            ((BaseFragment) adapter.getItem(binding.mainViewPager.getCurrentItem())).onPageRefresh();
        }
    }

    /** Back to the game lists of the 发现 tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainGameListEvent(AccountEvents.MainGameListEvent event) {
        binding.mainViewPager.setCurrentItem(0);
    }

    /** Scrolling up shows the floating gift again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMainFloatAdEvent(AccountEvents.ScrollUpEvent event) {
        if (guideView != null) {
            guideView.setVisibility(View.VISIBLE);
        }
    }

    /** Scrolling down moves the floating gift out of the way. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideMainFloatAdEvent(AccountEvents.HideMainFloatAdEvent event) {
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }

    /** The claim's answer: the guide closes and the feed drops its new-user row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUserVoucherEvent(AccountEvents.NewUserVoucherEvent event) {
        // Either answer ends the guide in the same way; only the toast text depends on isSuccess.
        ToastUtil.show(event.isSuccess() ? R.string.discover_voucher_received : R.string.discover_voucher_has_received);
        removeGuide();
        EventBus.getDefault().post(new AccountEvents.RemoveNewUserVoucherEvent());
    }

    /**
     * Shows the new-user gift above the bottom bar. The preference keeps the feed from posting
     * the guide again by itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNewUserVoucherGuideEvent(AccountEvents.ShowNewUserVoucherGuideEvent event) {
        // The flag is written before the view is built, so it stays set even if the guide is later
        // dismissed without a claim.
        PreferenceUtils.putBoolean("KEY_OF_SHOW_EXCHANGE_GUIDE", true);
        // Any guide already shown is detached first, so a repeated event replaces it instead of
        // stacking a second view.
        removeGuide();
        guideView = new NewUserVoucherView(this, null);
        guideView.setData(event.getGiftData());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        int margin = DensityUtils.dip2px(this, 12f);
        // Example: the left, top and right margins are 12 dp, and the bottom margin is 50 dp + 12
        // dp = 62 dp, which lifts the card above the bottom bar.
        params.setMargins(margin, margin, margin, DensityUtils.dip2px(this, 50f) + margin);
        ((ViewGroup) findViewById(android.R.id.content)).addView(guideView, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideNewUserVoucherGuideEvent(AccountEvents.HideNewUserVoucherGuideEvent event) {
        removeGuide();
    }

    private void removeGuide() {
        // Does nothing when no guide is shown. Nulling the field also makes the scroll handlers
        // above skip until a new guide is added.
        if (guideView != null) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            guideView = null;
        }
    }

    /**
     * Builds the same tab array as onCreate, so the tab-to-page order must stay the same in both
     * places. Exactly one tab ends up selected and blue. For example, position 2 selects 我的 and
     * gives 发现 and 交易 the normal colour.
     */
    private void selectTab(int position) {
        TextView[] tabs = {binding.mainTabDiscover, binding.mainTabExchange, binding.mainTabMine};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.common_blue : R.color.main_tab_normal));
        }
    }
}
