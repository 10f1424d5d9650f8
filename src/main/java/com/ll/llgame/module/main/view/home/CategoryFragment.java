/*
 * Builds the paged category screen: one or two leading tabs (a featured tab when the user setting
 * enables it, then a recommend tab), followed by one page per category in CategoryStore. The last
 * category slot is dynamic, backed by a ContentTabFragment that can be retargeted. Tabs are built
 * lazily from onFirstShow, so the binding from onCreateView must already exist. selectCategory
 * either jumps to an existing category page or rewrites that last tab. onPageSelected keeps the
 * indicator in sync and sends statistics events.
 */
package com.ll.llgame.module.main.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.TabPagerAdapter;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.core.manager.UserHelper;
import com.ll.llgame.core.manager.category.CategoryStore;
import com.ll.llgame.databinding.CategoryBinding;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.main.item.CategoryItem;
import com.xxlib.utils.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment  implements ViewPager.OnPageChangeListener {
    /**
     * Fragment for the last category tab; it is assigned only in setupTabs, so selectCategory
     * needs setupTabs to have run over at least one category.
     */
    private ContentTabFragment newTabFragment;

    private List<TabIndicator.TabItem> tabs;
    private TabPagerAdapter pagerAdapter;
    private CategoryBinding binding;
    /**
     * Set the first time onPageSelected lands on the recommend page while featured is enabled but
     * not default; stays true for this instance.
     */
    private boolean skippedFirst = false;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
          binding = CategoryBinding.inflate(inflater, container, false);
          return binding.getRoot();
     }

     private void initView() {
          setTabTitle();
          setupTabs();
     }

     private void setTabTitle() {
          binding.topBar.setTabName("发现tab");
     }

     private void setupTabs() {
          tabs = new ArrayList<>();

          String categoryName;
          // Only a remembered id above zero can cause the last store entry to be restored below.
          long categoryId = PreferenceUtils.getLong("KEY_OF_USER_LAST_CATEGORY_ID");


          // Example: featured enabled and not default gives startTabIndex 2 and currentIndex 1, so
          // the pager opens on the recommend tab, which sits after the featured tab.
          int startTabIndex = 1;
          int currentIndex = 0;
          if (UserHelper.UserInfoManager.getInstance().isFeaturedTabEnabled()
                  && !UserHelper.UserInfoManager.getInstance().isFeaturedTabDefault()) {
               startTabIndex = 2;
               currentIndex = 1;
          }

          for (int i = 0; i < CategoryStore.getInstance().getCategories().size(); i++) {
               // On the final iteration, an unknown remembered id is written into the store's last
               // entry before that tab is built, so the tab below reads the restored id and name.
               if (i == CategoryStore.getInstance().getCategories().size() - 1
                       && categoryId > 0 && !CategoryStore.getInstance().contains(categoryId)) {
                    // 最后一个是动态标题，要判断是否包含到store，不包含加一个标题进去
                    categoryName = PreferenceUtils.getString("KEY_OF_USER_LAST_CATEGORY_NAME");
                    CategoryStore.getInstance().updateLastCategory(categoryId, categoryName);
               }

               // Only the last category gets a ContentTabFragment, which selectCategory can
               // reload; every other category gets a CategoryListFragment.
               if (i == CategoryStore.getInstance().getCategories().size() - 1) {
                    newTabFragment = new ContentTabFragment();
                    newTabFragment.setCategoryId(((CategoryItem) CategoryStore.getInstance().getCategories().get(i)).getId());
                    tabs.add(new TabIndicator.TabItem(i + startTabIndex, ((CategoryItem) CategoryStore.getInstance().getCategories().get(i)).getName(), false, newTabFragment));
               } else {
                    CategoryListFragment tabFragment = new CategoryListFragment();
                    tabFragment.setCategoryId(((CategoryItem) CategoryStore.getInstance().getCategories().get(i)).getId());
                    tabs.add(new TabIndicator.TabItem(i + startTabIndex, ((CategoryItem) CategoryStore.getInstance().getCategories().get(i)).getName(), false, tabFragment));
               }
          }

          // Leading tabs are inserted after the loop, shifting category tabs right. Example: 3
          // categories with featured enabled gives featured 0, recommend 1 and categories 2 to 4.
          if (UserHelper.UserInfoManager.getInstance().isFeaturedTabEnabled()) {
               tabs.add(0, new TabIndicator.TabItem(0, "精选", false, new FeaturedTabFragment()));
               tabs.add(1, new TabIndicator.TabItem(1, "推荐", false, new NewUserVoucherGuideSubscriber()));
          } else {
               tabs.add(0, new TabIndicator.TabItem(0, "推荐", false, new NewUserVoucherGuideSubscriber()));
          }

          // 设置pager
          pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs);
          binding.viewPager.setAdapter(pagerAdapter);
          // A limit equal to the tab count keeps every page alive once it has been created.
          binding.viewPager.setOffscreenPageLimit(tabs.size());
          binding.viewPager.addOnPageChangeListener(this);
          binding.viewPager.setCurrentItem(currentIndex);

          // 设置tab
          binding.tabIndicator.setup(currentIndex, tabs, binding.viewPager, getChildFragmentManager());
          binding.tabIndicator.setCurrentTab(currentIndex);

          // The reported name matches the tab opened first: featured only when it is both enabled
          // and default, recommend otherwise.
          String tabName = "推荐";
          if (UserHelper.UserInfoManager.getInstance().isFeaturedTabEnabled()
                  && UserHelper.UserInfoManager.getInstance().isFeaturedTabDefault()) {
               tabName = "精选";
          }

          StatisticsManager.getInstance().newEvent().put("categoryName", tabName).send(201558);
          StatisticsManager.getInstance().newEvent().put("categoryName", tabName).send(201559);
     }

     /**
      * The offset equals the number of leading tabs. Example: featured enabled and a match at
      * store index 3 selects page 5.
      */
     public void selectCategory(long categoryId, String categoryName) {
          boolean isAddNewCategory = true;
          int offset = 1;
          if (UserHelper.UserInfoManager.getInstance().isFeaturedTabEnabled()) {
               offset = 2;
          }

          for (int i = 0; i < CategoryStore.getInstance().getCategories().size(); i++) {
               if (((CategoryItem) CategoryStore.getInstance().getCategories().get(i)).getId() == categoryId) {
                    binding.viewPager.setCurrentItem(i + offset);
                    isAddNewCategory = false;
                    break;
               }
          }

          if (!isAddNewCategory) {
               return;
          }

          // 下面是动态添加一个标题进来的逻辑
          CategoryStore.getInstance().saveLastCategory(categoryId, categoryName);
          CategoryStore.getInstance().updateLastCategory(categoryId, categoryName);

          newTabFragment.setCategoryId(categoryId);
          newTabFragment.reload();

          tabs.set(tabs.size() - 1, new TabIndicator.TabItem(0, categoryName, false, newTabFragment));
          binding.tabIndicator.setup(0, tabs, binding.viewPager, getChildFragmentManager());
          binding.tabIndicator.setCurrentTab(tabs.size() - 1);
          binding.viewPager.setCurrentItem(tabs.size() - 1);
     }

     /**
      * Tabs are built here rather than in onCreateView, so they are created only when the page is
      * first shown.
      */
     @Override
     public void onFirstShow() {
          super.onFirstShow();
          initView();
     }

     @Override
     public void onPageScrolled(int position, float offset, int offsetPixels) {

     }

     @Override
     public void onPageSelected(int i) {
          binding.tabIndicator.setCurrentTab(i);

          Fragment fragment = pagerAdapter.getItem(i);
          // The setCurrentItem(1) call in setupTabs selects this page and fires this listener
          // once; setupTabs has already sent the recommend events for it.
          if (UserHelper.UserInfoManager.getInstance().isFeaturedTabEnabled()
                  && !UserHelper.UserInfoManager.getInstance().isFeaturedTabDefault()) {
               if (fragment instanceof NewUserVoucherGuideSubscriber) {
                    // 初始选中时跳过一次统计
                    if (!skippedFirst) {
                         skippedFirst = true;
                         return;
                    }
               }
          }


          // Both events carry the tab title; a categoryID is added only for CategoryListFragment
          // pages, so the dynamic last tab sends none.
          String tabName = tabs.get(i).getTitle();
          StatisticsManager.AppEventData appEventData = StatisticsManager.getInstance().newEvent().put("categoryName", tabName);
          if (fragment instanceof CategoryListFragment) {
               appEventData.put("categoryID", String.valueOf(((CategoryListFragment) fragment).getCategoryId()));
          }
          appEventData.send(201524);

          StatisticsManager.AppEventData operationAppEventData = StatisticsManager.getInstance().newEvent().put("categoryName", tabName);
          if (fragment instanceof CategoryListFragment) {
               operationAppEventData.put("categoryID", String.valueOf(((CategoryListFragment) fragment).getCategoryId()));
          }
          operationAppEventData.send(201559);
     }

     @Override
     public void onPageScrollStateChanged(int i) {

     }

     @Override
     public void onPageRefresh() {
          //当前正在显示页面刷新
          if(pagerAdapter != null)
          {
               // pagerAdapter is null until onFirstShow, so a refresh before then does nothing;
               // otherwise it is forwarded to the current page.
               Fragment curFragment = pagerAdapter.getItem(binding.viewPager.getCurrentItem());
               if(curFragment != null && curFragment instanceof BaseFragment)
               {
                    ((BaseFragment)curFragment).onPageRefresh();
               }
          }
     }
}
