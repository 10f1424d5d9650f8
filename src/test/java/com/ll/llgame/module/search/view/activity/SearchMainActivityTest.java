/*
 * Checks the search screen: the discover search box opening it, the empty-input check, keyword
 * results, the apply-new-game form, hot words, suggestions and search history. Results, hot words
 * and history are separate RecyclerViews on the same screen. Only one of the hot and results lists
 * is visible, depending on whether a search has run. History is kept across screens, so a second
 * SearchMainActivity shows what the first one searched.
 */
package com.ll.llgame.module.search.view.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import static com.ll.llgame.TestHelper.find;
import static com.ll.llgame.TestHelper.layout;
import static com.ll.llgame.TestHelper.rowShowing;
import static com.ll.llgame.TestHelper.shownTexts;
import static com.ll.llgame.TestHelper.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.Await;
import com.ll.llgame.R;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.main.view.widget.DiscoverTopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen: results, the empty-input check, hot words, suggestions and the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    /**
     * The discover top bar opens the search screen; an empty box only toasts the hint; a typed
     * keyword lists its games (category 休闲: 8 games, one page) ended by "没有更多了".
     */
    @Test
    public void discoverSearchBoxOpensSearchWhereEmptyInputToastsAndKeywordListsResults() {
        LLMainActivity main = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        View searchBox = find(main.getWindow().getDecorView(), "搜索游戏");
        // The box is found by its hint text, and its parent must be the discover top bar, which
        // tells it apart from any other view with the same text.
        assertTrue(searchBox.getParent() instanceof DiscoverTopBar);
        searchBox.performClick();
        SearchMainActivity search = startNext(SearchMainActivity.class);
        RecyclerView hot = search.findViewById(R.id.hot_recycler_view);
        RecyclerView results = search.findViewById(R.id.result_recycler_view);
        rowShowing(hot, 4000, "热门搜索");

        search.findViewById(R.id.search_bar_search_btn).performClick();
        assertEquals("搜索游戏", ShadowToast.getTextOfLatestToast());
        // The empty search only toasts the hint; the results list still has no adapter, and the
        // hot words stay visible.
        assertNull(results.getAdapter());
        assertEquals(View.VISIBLE, hot.getVisibility());
        // Typing before any search keeps the hot words: suggestions need the result list.
        ((EditText) search.findViewById(R.id.search_bar_input)).setText("休闲");
        long typed = System.currentTimeMillis();
        // Waits half a second of real time for any delayed suggestion request; since no search has
        // run, hot words must still show.
        Await.until(() -> System.currentTimeMillis() - typed > 500);
        assertEquals(View.VISIBLE, hot.getVisibility());

        ((EditText) search.findViewById(R.id.search_bar_input)).setText("  休闲 ");
        search.findViewById(R.id.search_bar_search_btn).performClick();
        rowShowing(results, 40000, "没有更多了");
        // Once results show, the hot list is hidden.
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals("休闲", ((EditText) search.findViewById(R.id.search_bar_input)).getText().toString());
        // All 8 games arrive on one page, and the list ends with the "没有更多了" row.
        assertEquals(8, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size());
        assertTrue(shownTexts(results.getChildAt(0)).contains("萌宠乐园"));
    }

    /** The apply-new-game form sends name and contact to the server; its toast waits for the reply. */
    @Test
    public void applyNewGameFormIsSentAndToastsTheReply() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        search.findViewById(R.id.apply_game_button).performClick();
        ((EditText) search.findViewById(R.id.apply_game_name)).setText("星际远征");
        ((EditText) search.findViewById(R.id.apply_game_contact)).setText("13900001111");
        ShadowToast.reset();
        search.findViewById(R.id.apply_game_submit).performClick();
        // Right after submitting no toast exists yet; it appears only once the server replies.
        assertNull(ShadowToast.getLatestToast());
        Await.until(() -> "提交成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A hot word tap searches it; typing then shows suggestions; the word is in the history of the
     * next search screen, and 清空 clears it.
     */
    @Test
    public void hotWordSearchesItThenSuggestionsShowAndHistoryIsRecordedAndCleared() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.hot_recycler_view);
        RecyclerView results = search.findViewById(R.id.result_recycler_view);
        EditText input = search.findViewById(R.id.search_bar_input);

        // Tapping a hot word puts it into the input and searches it, which gives one result.
        rowShowing(hot, 4000, "剑影江湖").performClick();
        assertEquals("剑影江湖", input.getText().toString());
        rowShowing(results, 40000, "没有更多了");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size());

        // After a search has run, typing shows suggestions in the results list: two entries for
        // "江湖".
        input.setText("江湖");
        rowShowing(results, 40000, "H5江湖令");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size());

        // A new screen reads the history that the hot-word search recorded.
        SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.history_recycler_view);
        View title = rowShowing(history, 4000, "搜索历史");
        rowShowing(history, 4000, "剑影江湖");
        find(title, "清空").performClick();
        // Clearing must remove the word, and with it the 搜索历史 title row, once the history is
        // empty.
        Await.until(() -> !shownTexts(layout(history, 4000)).contains("剑影江湖"));
        assertFalse(shownTexts(history).contains("搜索历史"));
    }
}
