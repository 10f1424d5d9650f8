/*
 * Opens goods detail pages through PageRouter.jumpToGoodsDetail and checks what they load from the
 * stub. It covers the ordered item types followed by the recommended goods, the price and buy
 * button, the counter-offer panel and its list, and the favorite action for goods on sale and off
 * the shelf. open builds each page from the intent the router started, and adapter returns a
 * list's BaseQuickAdapter so that tests can wait on its data.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.main.item.RankGroupItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail opened by PageRouter.jumpToGoodsDetail: its rows and recommendations, counter
 * offers, favorites, and goods taken off the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {

    private static AccountDetailActivity open(long goodsId) {
        // jumpToGoodsDetail takes no context, so a plain activity is set up first; the started
        // queue is cleared so nextStarted returns this route's intent and not one left from
        // earlier.
        Robolectric.buildActivity(Activity.class).setup();
        TestHelper.clearStarted();
        PageRouter.jumpToGoodsDetail(goodsId);
        Intent intent = TestHelper.nextStarted();
        assertEquals(AccountDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int listId) {
        // Returns null if the list has no adapter yet, and throws ClassCastException if its
        // adapter is of another type.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    @Test
    public void detailShowsTheGoodsRowsThenRecommendationsOfTheSameGameFirst() {
        AccountDetailActivity activity = open(300001);
        BaseQuickAdapter<?, ?> adapter = adapter(activity, R.id.account_detail_list);
        // Waits until more than nine items are present, so the first nine types can be compared
        // and the recommendations collected.
        Await.until(() -> adapter.getData().size() > 9);

        List<Integer> types = new ArrayList<>();
        List<Long> recommended = new ArrayList<>();
        for (Object item : adapter.getData()) {
            types.add(((MultiItemEntity) item).getItemType());
            // Only RankGroupItem entries are recommendations; their goods ids are collected in
            // list order.
            if (item instanceof RankGroupItem) {
                recommended.add(((RankGroupItem) item).getSubject().getGoodsId());
            }
        }
        assertEquals(List.of(101, 102, 103, 103, 104, 106, 107, 108, 109), types.subList(0, 9));
        // Compared as a list, so both the recommended ids and their order must match.
        assertEquals(List.of(300006L, 300002L, 300004L, 300005L, 300003L), recommended);

        // Row 0 is the goods info row; its title, the price and the buy state all come from goods
        // 300001.
        View info = TestHelper.row(activity.findViewById(R.id.account_detail_list), 0);
        assertEquals("星辰远征 VIP8 满级舰队号",
                ((TextView) info.findViewById(R.id.account_info_title)).getText().toString());
        assertEquals("¥688.00", ((TextView) activity.findViewById(R.id.account_detail_price)).getText().toString());
        assertTrue(activity.findViewById(R.id.account_detail_buy).isEnabled());
    }

    @Test
    public void counterOfferNeedsAPriceBelowTheAskingPriceAndThenIsListed() {
        TestHelper.login("player01", "123456");
        AccountDetailActivity activity = open(300002); // 38 yuan
        Await.until(() -> adapter(activity, R.id.account_detail_list).getData().size() > 0);
        activity.findViewById(R.id.account_detail_counter_offer).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_detail_counter_panel).getVisibility());
        BaseQuickAdapter<?, ?> offers = adapter(activity, R.id.account_detail_counter_list);
        EditText input = activity.findViewById(R.id.account_detail_counter_input);

        // An empty input is refused at once: the toast is checked without waiting.
        activity.findViewById(R.id.account_detail_counter_commit).performClick();
        assertEquals("请输入出价", ShadowToast.getTextOfLatestToast());

        int before = offers.getData().size();
        // This equals the 38-yuan asking price, so it is refused and the offer list keeps its
        // size.
        input.setText("38");
        activity.findViewById(R.id.account_detail_counter_commit).performClick();
        Await.until(() -> "还价需低于售价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, offers.getData().size());

        input.setText("30");
        activity.findViewById(R.id.account_detail_counter_commit).performClick();
        // Waits for both the toast and exactly one more offer; the new offer shows at row 0 with
        // the logged-in user's nickname, and the input is cleared.
        Await.until(() -> "还价已提交".equals(ShadowToast.getTextOfLatestToast()) && offers.getData().size() == before + 1);
        View row = TestHelper.row(activity.findViewById(R.id.account_detail_counter_list), 0);
        assertEquals("星海旅人", ((TextView) row.findViewById(R.id.counter_offer_user)).getText().toString());
        assertEquals("出价 ¥30.00", ((TextView) row.findViewById(R.id.counter_offer_price)).getText().toString());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void favoriteIsKeptForGoodsOnSaleAndRefusedForGoodsOffTheShelf() {
        TestHelper.login("player01", "123456");
        AccountDetailActivity onSale = open(300001);
        onSale.findViewById(R.id.account_detail_favorite).performClick();
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Goods 300008 is off the shelf in the stub: favoriting it is refused, and the buy button
        // is disabled and relabelled.
        AccountDetailActivity offShelf = open(300008);
        offShelf.findViewById(R.id.account_detail_favorite).performClick();
        Await.until(() -> "该商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offShelf.findViewById(R.id.account_detail_buy).isEnabled());
        assertEquals("已下架", ((TextView) offShelf.findViewById(R.id.account_detail_buy)).getText().toString());
    }
}
