/*
 * Builds LLMainActivity, takes the CategoryFragment from the main pager adapter's item 0 and
 * checks the inner pager of the discover tab. The checks cover its page titles, its opening page,
 * how selectCategory either moves to a tab or refills the last one, and the rows the 精选 and
 * category tabs load. pagerItem asks the inner adapter for the fragment at a position, so tests
 * read each tab's adapter data and recycler view straight from that fragment. The last category
 * slot lives in CategoryStore and in preferences, so the @After method restores it for the next
 * test.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import static com.ll.llgame.TestHelper.find;
import static com.ll.llgame.TestHelper.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.category.CategoryStore;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.ll.llgame.module.main.item.FeaturedTitleData;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.main.item.SoftListItem;
import com.ll.llgame.module.main.item.TitleData;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.main.view.adapter.MainPagerAdapter;
import com.xxlib.utils.preference.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The 发现 pager of the launcher: its tabs, selectCategory, and the 精选 and category lists. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * selectCategory writes the last slot to the store and its name to preferences. Resetting the
     * slot to 6 策略 and the saved id to 0 keeps later tests starting from the titles checked below.
     */
    @After
    public void restoreLastCategorySlot() {
        CategoryStore.getInstance().updateLastCategory(6, "策略");
        PreferenceUtils.putLong("KEY_OF_USER_LAST_CATEGORY_ID", 0);
    }

    @Test
    public void tabsOpenOnRecommendAndSelectCategoryJumpsOrFillsLastSlot() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        CategoryFragment fragment = categoryFragment(activity);
        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(List.of("精选", "推荐", "角色扮演", "武侠", "射击", "休闲", "竞技", "策略"), titles);
        // Position 1, 推荐, is the opening page rather than 精选 at 0.
        assertEquals(1, pager.getCurrentItem());

        // 休闲 with id 4 is already a tab, so the pager jumps to its position 5 and the titles stay
        // the same.
        fragment.selectCategory(4, "休闲");
        assertEquals(5, pager.getCurrentItem());

        // A category outside the list goes into the last slot, which loads its games (id 0: all games);
        // the pager goes there straight.
        fragment.selectCategory(0, "全部游戏");
        // Position 7 is the last of the eight slots, which held 策略 until now.
        assertEquals(7, pager.getCurrentItem());
        assertEquals("全部游戏", pager.getAdapter().getPageTitle(7).toString());
        assertEquals("全部游戏", PreferenceUtils.getString("KEY_OF_USER_LAST_CATEGORY_NAME"));
        ContentTabFragment slot = (ContentTabFragment) pagerItem(pager, 7);
        // The slot fragment loads its games asynchronously, so the test waits for data before
        // checking the type of the first row.
        Await.until(() -> slot.adapter.getData().size() > 0);
        assertTrue(slot.adapter.getData().get(0) instanceof SearchResultItem);
    }

    /** A category tab lists the category's games under its name; tapping a game opens its detail page. */
    @Test
    public void categoryTabListsGamesAndTapOpensDetail() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        ViewPager pager = categoryFragment(activity).getView().findViewById(R.id.view_pager);
        // Position 2 is 角色扮演, whose fragment carries category id 1.
        pager.setCurrentItem(2);
        CategoryListFragment tab = (CategoryListFragment) pagerItem(pager, 2);
        assertEquals(1, tab.getCategoryId());

        Await.until(() -> tab.adapter.getData().size() > 1);
        List<MultiItemEntity> rows = tab.adapter.getData();
        // Row 0 is a title row with the category name, and the games start at row 1.
        assertEquals("角色扮演", ((TitleData) rows.get(0)).getTitle());
        SearchResultItem first = (SearchResultItem) rows.get(1);
        // A 6000-pixel layout binds the rows, so child 1 is the view of the first game.
        layout(tab.recyclerView, 6000);
        View row = tab.recyclerView.getChildAt(1);
        shadowOf(activity).clearNextStartedActivities();
        // The click goes to the row's body view. That view starts the detail activity with the
        // game's soft id as INTENT_KEY_ID.
        row.findViewById(R.id.common_widget_game_list_item_body).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(first.getSoftData().getSoftId(), intent.getLongExtra(BaseGameDetailActivity.INTENT_KEY_ID, -1));
    }

    /** 精选: the list title and the important game as the big card on page 0, then the other games. */
    @Test
    public void featuredTabShowsTitleImportantGameThenGames() {
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        ViewPager pager = categoryFragment(activity).getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        FeaturedTabFragment tab = (FeaturedTabFragment) pagerItem(pager, 0);

        Await.until(() -> tab.adapter.getData().size() > 2);
        List<MultiItemEntity> rows = tab.adapter.getData();
        assertTrue(rows.get(0) instanceof FeaturedTitleData);
        assertTrue(rows.get(1) instanceof SoftListItem);
        assertTrue(rows.get(2) instanceof SearchResultItem);
        layout(tab.recyclerView, 6000);
        // find searches the laid-out views, so the title and the 机甲风暴 card must already be bound.
        assertTrue(find(tab.recyclerView, "精选推荐") != null);
        assertTrue(find(tab.recyclerView, "机甲风暴") != null);
    }

    static CategoryFragment categoryFragment(LLMainActivity activity) {
        ViewPager main = activity.findViewById(R.id.main_view_pager);
        return (CategoryFragment) ((MainPagerAdapter) main.getAdapter()).getItem(0);
    }

    /**
     * Returns Object so that callers cast to the tab type they expect at that position. The cast
     * assumes the inner pager uses a FragmentPagerAdapter.
     */
    static Object pagerItem(ViewPager pager, int position) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }
}
