/*
 * Opens InnerGameListActivity under Robolectric with several list ids and checks both the rows the
 * adapter holds and what the laid-out list shows. open passes only the id extra and runs the
 * activity through setup, so each list loads from its own id. rows reads the adapter's data list
 * directly, which lets a test wait on data before any views are laid out. Lists 11, 12 and 13
 * differ in their header rows and entries, and id 1 lists a recommend module.
 */
package com.ll.llgame.module.inner_game_list.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import static com.ll.llgame.TestHelper.find;
import static com.ll.llgame.TestHelper.layout;
import static com.ll.llgame.TestHelper.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.module.inner_game_list.item.TopDescItem;
import com.ll.llgame.module.inner_game_list.item.TopImageItem;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.voucher.view.activity.GameVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 专区: the list's title, top image and description on page 0, its games; show type 3 adds 我的代金券.
 * A recommend module's id lists the module.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerGameListActivityTest {

    @Test
    public void listShowsTitleHeadersAndGamesWithoutRightEntry() {
        InnerGameListActivity activity = open(11);
        RecyclerView list = activity.findViewById(R.id.list);
        // More than two rows means the games have arrived behind the two header rows.
        Await.until(() -> rows(list).size() > 2);

        assertEquals("武侠专区", ((com.ll.llgame.view.widget.GPGameTitleBar) activity.findViewById(R.id.title_bar))
                .getMidTitle().getText().toString());
        List<MultiItemEntity> rows = rows(list);
        assertTrue(rows.get(0) instanceof TopImageItem);
        assertTrue(rows.get(1) instanceof TopDescItem);
        // Two header rows plus six games make eight rows.
        assertEquals(8, rows.size());
        assertEquals(1, ((SearchResultItem) rows.get(2)).getBgType());
        // Rows are bound only once laid out. A layout 8000 pixels tall puts all eight rows on
        // screen, so shownTexts can see their texts.
        layout(list, 8000);
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("江湖路远，侠义长存。精选武侠手游合集。"));
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("剑影江湖"));
        assertTrue(!shownTexts(activity.getWindow().getDecorView()).contains("我的代金券"));
        // 剑影江湖 opens on demand; rows show their extra line and, in a show type 2 list, a card.
        List<String> shown = shownTexts(activity.getWindow().getDecorView());
        // The check for 1970-01-01 makes sure an unset open time is never shown as a date.
        assertTrue(shown.contains("动态开服") && !shown.contains("1970-01-01") && shown.contains("12.0万人在玩"));
        // Child 2 is the first game row after the image and description headers, and its card
        // background must be a GradientDrawable.
        View row = list.getChildAt(2);
        assertTrue(((ViewGroup) row.findViewById(R.id.game_item_view)).getChildAt(0).getBackground() instanceof GradientDrawable);
        // The last game, H5江湖令, has a 7折 discount and no reservation: its row shows the badge.
        assertEquals(View.VISIBLE, TestHelper.row(list, 7).findViewById(R.id.common_widget_game_list_item_discount).getVisibility());

        // A list without a top image gets only its description ahead of the games.
        InnerGameListActivity strategy = open(12);
        RecyclerView strategyList = strategy.findViewById(R.id.list);
        Await.until(() -> rows(strategyList).size() > 1);
        // Without the image header, the description is row 0 and the games start at row 1.
        assertTrue(rows(strategyList).get(0) instanceof TopDescItem);
        assertEquals(4, ((SearchResultItem) rows(strategyList).get(1)).getBgType());

        InnerGameListActivity module = open(1);
        RecyclerView moduleList = module.findViewById(R.id.list);
        Await.until(() -> rows(moduleList).size() > 0);
        assertEquals("编辑推荐", ((com.ll.llgame.view.widget.GPGameTitleBar) module.findViewById(R.id.title_bar))
                .getMidTitle().getText().toString());
        assertEquals(5, rows(moduleList).size());
    }

    @Test
    public void voucherListShowsMyVouchersEntryThatOpensMyVouchers() {
        // List 13 carries the 我的代金券 entry that list 11 lacks, so the test waits for its rows
        // before looking the entry up.
        InnerGameListActivity activity = open(13);
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> rows(list).size() > 0);
        View entry = find(activity.getWindow().getDecorView(), "我的代金券");
        assertEquals(View.VISIBLE, entry.getVisibility());
        // Clearing earlier started activities makes getNextStartedActivity return the one this tap
        // starts.
        shadowOf(activity).clearNextStartedActivities();

        entry.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameVoucherActivity.class.getName(), intent.getComponent().getClassName());
        // The voucher page gets app id -1, and the default of 0 tells that value apart from a
        // missing extra.
        assertEquals(-1L, intent.getLongExtra(GameVoucherActivity.INTENT_KEY_OF_APP_ID, 0));
    }

    private static InnerGameListActivity open(long id) {
        // The extra key is a plain string here, so it must match the key the activity reads, or
        // the list would load without an id.
        Intent intent = new Intent().putExtra("INTENT_KEY_OF_GAME_LIST_ID", id);
        return Robolectric.buildActivity(InnerGameListActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<MultiItemEntity> rows(RecyclerView list) {
        return ((BaseQuickAdapter<MultiItemEntity, ?>) list.getAdapter()).getData();
    }
}
