/*
 * Opens the recycle page for a game as player01 and works on rows found by sub-account name, each
 * showing its recharged amount times the rate as the gain. Agreeing to the recyclers notice opens
 * RecycleRecordActivity for that account, where the new record can be redeemed. open fills the
 * fields activity, list and adapter, which child and the tests then share, so it must run first in
 * every test.
 */
package com.ll.llgame.module.exchange.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.AccountExchangeData;
import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.TestHelper;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.exchange.model.RecycleAccountItem;
import com.ll.llgame.module.main.item.HolderRecycleRecordItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recycling a sub-account (stubs/data/exchange.txtpb, player01, game 1001 at rate 0.3): the
 * recyclable accounts with their gain, the recyclers notice, the records page that recycles it
 * and redeems it; an account that would gain nothing is refused, one that gains a little is not.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountForRecycleActivityTest {

    private AccountForRecycleActivity activity;
    private RecyclerView list;
    private BaseQuickAdapter<?, ?> adapter;

    private void open(long gameId) {
        TestHelper.login("player01", "123456");
        Robolectric.buildActivity(Activity.class).setup();
        TestHelper.clearStarted();
        PageRouter.openRecycle(gameId);
        Intent intent = TestHelper.nextStarted();
        assertEquals(AccountForRecycleActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(AccountForRecycleActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.account_for_sale_recycler_view);
        adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for more than one item before any row is looked up by name.
        Await.until(() -> adapter.getData().size() > 1);
    }

    /**
     * Returns the view of the first RecycleAccountItem whose sub-account name matches, skipping
     * other item types; it fails the test with AssertionError when no row matches.
     */
    private View child(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof RecycleAccountItem && ((RecycleAccountItem) item).getAccountGameUin().getName().equals(name)) {
                return TestHelper.row(list, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static AccountExchangeData.RecycleLog firstRecord(BaseQuickAdapter<?, ?> records) {
        // Throws ClassCastException if item 0 is not a HolderRecycleRecordItemData.
        return ((HolderRecycleRecordItemData) records.getData().get(0)).getRecycleLog();
    }

    @Test
    public void recycledAccountIsRecordedAndCanBeRedeemed() {
        open(1001);
        View row = child("星海小号2"); // recharged 130
        // 130 × 0.3 = 39, shown with two decimals.
        assertEquals("回收可得：39.00元", ((TextView) row.findViewById(R.id.child_recycle_gain_money)).getText().toString());

        row.findViewById(R.id.child_recycle_btn).performClick();
        ViewGroup content = activity.findViewById(R.id.content_layout);
        assertTrue(((TextView) content.findViewById(R.id.recycler_notice)).getText().toString().contains("回收小号后"));
        // Agreeing starts the records page for this account, with id 500002 carried under
        // INTENT_KEY_OF_ACCOUNT_ID.
        content.findViewById(R.id.recyclers_notice_agree).performClick();
        Intent intent = TestHelper.nextStarted();
        assertEquals(RecycleRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(500002L, intent.getLongExtra(RecycleRecordActivity.INTENT_KEY_OF_ACCOUNT_ID, 0));

        RecycleRecordActivity records = Robolectric.buildActivity(RecycleRecordActivity.class, intent).setup().get();
        RecyclerView recordList = records.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> recordAdapter = (BaseQuickAdapter<?, ?>) recordList.getAdapter();
        // The recycle page finishes after agreeing, and the new record must be first in the list,
        // so the wait checks both.
        Await.until(() -> activity.isFinishing() && !recordAdapter.getData().isEmpty()
                && firstRecord(recordAdapter).getAccountId() == 500002L);
        View record = TestHelper.row(recordList, 0);
        assertEquals("已回收", ((TextView) record.findViewById(R.id.recycle_record_status)).getText().toString());
        assertEquals(View.VISIBLE, record.findViewById(R.id.recycle_record_redeem).getVisibility());

        record.findViewById(R.id.recycle_record_redeem).performClick();
        // After redeeming, the first record's status becomes 2, which its row shows as 已赎回 with
        // the redeem button gone.
        Await.until(() -> !recordAdapter.getData().isEmpty() && firstRecord(recordAdapter).getStatus() == 2);
        // The row is looked up again so the checks read the view bound to the updated record.
        record = TestHelper.row(recordList, 0);
        assertEquals("已赎回", ((TextView) record.findViewById(R.id.recycle_record_status)).getText().toString());
        assertEquals(View.GONE, record.findViewById(R.id.recycle_record_redeem).getVisibility());
    }

    @Test
    public void accountWithASmallGainIsOfferedForRecycling() {
        open(1001);
        View row = child("星海小号4"); // recharged 1
        // 1 × 0.3 = 0.30: any gain above zero still opens the recyclers notice.
        assertEquals("回收可得：0.30元", ((TextView) row.findViewById(R.id.child_recycle_gain_money)).getText().toString());

        row.findViewById(R.id.child_recycle_btn).performClick();
        assertNotNull(((ViewGroup) activity.findViewById(R.id.content_layout)).findViewById(R.id.recyclers_notice_agree));
    }

    @Test
    public void accountThatWouldGainNothingIsRefusedWithATip() {
        open(1001);
        TestHelper.clearStarted();
        // 0 × 0.3 gives no gain, so a dialog with the tip is shown instead of the notice.
        child("星海小号3").findViewById(R.id.child_recycle_btn).performClick(); // recharged 0

        // The tip is found by collecting every text in the latest dialog's window.
        assertTrue(TestHelper.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("该小号暂无价保金额"));
        assertNull(((ViewGroup) activity.findViewById(R.id.content_layout)).findViewById(R.id.recyclers_notice_agree));
    }
}
