/*
 * Opens the 交易 tab of LLMainActivity before each test, finds the GoodsListFragment among the
 * support fragments and waits until the recycler view holds goods. goodsIds maps the adapter's
 * rows to goods ids, so the tests compare the whole order of the list after each load. The loads
 * checked are the default order, the order after a sort option is picked in the popup, and the
 * result of a keyword search.
 */
package com.ll.llgame.module.main.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.core.manager.GlobalData;
import com.ll.llgame.module.exchange.view.activity.AccountDetailActivity;
import com.ll.llgame.module.main.account.SearchManager;
import com.ll.llgame.module.main.item.RankGroupItem;
import com.ll.llgame.module.main.view.activity.LLMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The 交易 tab: goods on sale (stubs/data/goods.txtpb: 300001..300006 on sale, 300007 sold,
 * 300008 off the shelf), hot goods first, their top list and the banner sent with it, the sort
 * popup and the keyword search.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {

    private GoodsListFragment fragment;
    private RecyclerView list;

    @Before
    public void openGoodsTab() {
        // exchangeBannerList is static and outlives any activity. Clearing it makes the banner
        // check below see only the data this tab loads.
        GlobalData.exchangeBannerList = null;
        LLMainActivity activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_exchange).performClick();
        // Tapping the tab creates the fragment. If several match, the last GoodsListFragment in
        // the list is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsListFragment) {
                fragment = (GoodsListFragment) f;
            }
        }
        list = fragment.getView().findViewById(R.id.recycler_view);
        // The adapter is set lazily, so the wait checks for it before any ids are read.
        Await.until(() -> list.getAdapter() != null && !goodsIds().isEmpty());
    }

    @Test
    public void goodsTabListsGoodsOnSaleHotFirstAndATapOpensTheirDetail() {
        // The sold 300007 and the off-shelf 300008 are left out of the list.
        assertEquals(List.of(300001L, 300003L, 300004L, 300006L, 300002L, 300005L), goodsIds());
        Await.until(() -> fragment.getView().findViewById(R.id.top_list_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.banner_view).getVisibility());
        assertEquals("星辰远征 满级舰队号热卖", GlobalData.exchangeBannerList.get(0).getTitle());

        // A 20000-pixel layout binds every row, so position 0 has a view holder.
        TestHelper.layout(list, 20000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星辰远征 VIP8 满级舰队号", ((TextView) row.findViewById(R.id.goods_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.goods_price)).getText().toString().contains("688.00"));

        TestHelper.clearStarted();
        row.performClick();
        Intent started = TestHelper.nextStarted();
        assertEquals(AccountDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(300001L, started.getLongExtra(AccountDetailActivity.INTENT_KEY_OF_GOODS_ID, 0));
    }

    @Test
    public void sortChoiceAndKeywordSearchReloadTheList() {
        fragment.getView().findViewById(R.id.exchange_sort_title_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Child 2 of the popup's LinearLayout is the 价格最低 option, so a change in the popup layout
        // moves it.
        TextView priceLow = (TextView) ((LinearLayout) popup.getContentView()).getChildAt(2);
        assertEquals("价格最低", priceLow.getText().toString());
        priceLow.performClick();

        // The reload after the choice is asynchronous, so the test waits for the whole new order
        // rather than checking it once.
        Await.until(() -> goodsIds().equals(List.of(300002L, 300006L, 300004L, 300005L, 300003L, 300001L)));
        assertTrue(((TextView) fragment.getView().findViewById(R.id.exchange_sort_title_type)).getText()
                .toString().startsWith("价格最低"));

        ((EditText) fragment.getView().findViewById(R.id.exchange_sort_title_input)).setText("  剑影 ");
        fragment.getView().findViewById(R.id.exchange_sort_title_search).performClick();
        Await.until(() -> goodsIds().equals(List.of(300003L)));
        assertEquals("剑影", SearchManager.getInstance().getSearchKey());
    }

    private List<Long> goodsIds() {
        // Returns an empty list while the adapter is unset, so the awaits can poll before the
        // first load.
        return list.getAdapter() == null ? List.of()
                : ids(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /**
     * Every row is cast to RankGroupItem, so a row of any other type throws ClassCastException.
     */
    private static List<Long> ids(List<?> items) {
        List<Long> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(((RankGroupItem) item).getSubject().getGoodsId());
        }
        return ids;
    }
}
