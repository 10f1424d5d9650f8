/*
 * Drives the search screen through the attached view. Saved history lives in preferences as a JSON
 * array of strings, capped at ten; search() updates it and loadData() reads it. Network replies
 * all pass through ListCallback, which parses the bytes and ignores anything that arrives after
 * detachView. suggestSeq is shared between result and suggestion requests, so only the latest
 * suggestion reply is shown. Call order: attachView, then loadData or requests, and detachView
 * last.
 */
package com.ll.llgame.module.search.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameDetailProto;
import com.game.proto.GameProtos;
import com.game.proto.request.RequestResult;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.ll.llgame.module.search.model.SearchWordItem;
import com.ll.llgame.module.search.request.SearchRequest;
import com.network.protocol.client.NetCallback;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.preference.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the search screen. The history is kept on the device (newest first); hot words,
 * result pages and suggestions come from SearchRequest, each answered with a GameProto game list
 * (the hot words are the names of its games). While attached it also receives the delete-history
 * and fuzzy-search (suggestion) events.
 */
public class SearchFuzzySubscriber implements SearchContract.SearchPresenter {
    private static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";
    /**
     * The longest the saved history can grow; search() trims off the oldest words beyond this.
     */
    private static final int HISTORY_LIMIT = 10;

    private SearchContract.SearchView mView;

    /**
     * Raised by each suggestion request and each result request: older suggestions are dropped.
     * It stays 0 until the first result request, before which there is no list for suggestions.
     */
    private int suggestSeq;

    @Override
    public void attachView(SearchContract.SearchView view) {
        mView = view;
        // The view is set before registering, so an event handled right after registration already
        // has a view to update.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        // Unregistering comes first, so no event reaches the handlers between these two lines
        // while mView is null.
        EventBus.getDefault().unregister(this);
        mView = null;
    }

    @Override
    public void loadData() {
        // History is read from preferences at once and shown before the hot words reply arrives.
        // This requires an attached view.
        showHistory();
        boolean sent = SearchRequest.requestHotWords(new ListCallback() {
            @Override
            void onList(List<GameDetailProto.GameSoftDetail> games) {
                List<MultiItemEntity> list = new ArrayList<>();
                // No games gives an empty list without a title row, so the hot section disappears
                // entirely.
                if (!games.isEmpty()) {
                    list.add(new SearchWordItem(SearchWordItem.TYPE_HOT_TITLE,
                            AppContext.getContext().getString(com.ll.llgame.R.string.search_hot_title)));
                    for (GameDetailProto.GameSoftDetail game : games) {
                        // Each hot word is the name of a game from the reply.
                        list.add(new SearchWordItem(SearchWordItem.TYPE_HOT_WORD, game.getBase().getAppName()));
                    }
                }
                mView.showHotList(list);
            }

            @Override
            void onFail() {
                mView.showHotList(null);
            }
        });
        if (!sent) {
            mView.showHotList(null);
        }
    }

    @Override
    public void requestSearchResult(int page, String keyword) {
        // Raising the counter here makes any suggestion reply still pending out of date, so it
        // will not overwrite the results. It also makes suggestSeq non-zero, which unlocks
        // suggestions.
        suggestSeq++;
        // The result page and the suggestions both reach the view through showSuggestList.
        boolean sent = SearchRequest.requestSearch(page, (int) UserInfoManager.getUin(), keyword, new ListCallback() {
            @Override
            void onList(List<GameDetailProto.GameSoftDetail> games) {
                mView.showSuggestList(toItems(games));
            }

            @Override
            void onFail() {
                mView.showSuggestList(null);
            }
        });
        // Nothing was sent, so no callback will come; report the failure directly if a view is
        // still attached.
        if (!sent && mView != null) {
            mView.showSuggestList(null);
        }
    }

    @Override
    public void search(String keyword) {
        // Moves the keyword to the front and removes its earlier copy. For example, [a, b, c]
        // searched for b becomes [b, a, c]. A new word added to a full list of 10 drops the oldest
        // word from the end. The view is not refreshed here; the new order appears on the next
        // loadData.
        List<String> history = readHistory();
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > HISTORY_LIMIT) {
            history.remove(history.size() - 1);
        }
        PreferenceUtils.putString(KEY_SEARCH_HISTORY, new JSONArray(history).toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSearchHistoryEvent(AccountEvents.DeleteSearchHistoryEvent event) {
        // Stores an empty value, which readHistory reads back as an empty list.
        PreferenceUtils.putString(KEY_SEARCH_HISTORY, "");
        if (mView != null) {
            // Clears the adapter directly as well as passing an empty list, so the rows go away
            // even if showHistoryList does not replace the adapter data.
            mView.getHistoryAdapter().setNewData(new ArrayList<>());
            mView.showHistoryList(new ArrayList<>());
        }
    }

    /** Suggestions for the keyword being typed, once a search has shown the result list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuzzySearchEvent(AccountEvents.FuzzySearchEvent event) {
        // Typing before the first search, or text that is empty or only spaces, sends no request.
        if (suggestSeq == 0 || event == null || TextUtils.isEmpty(event.getKeyword()) || TextUtils.isEmpty(event.getKeyword().trim())) {
            return;
        }
        // Each request takes its own number. For example, after one search suggestSeq is 1; typing
        // "ab" sends request 2 and "abc" sends request 3. If request 2's reply arrives after
        // request 3, it fails the check and is dropped.
        final int seq = ++suggestSeq;
        SearchRequest.requestSuggest(event.getKeyword().trim(), new ListCallback() {
            @Override
            void onList(List<GameDetailProto.GameSoftDetail> games) {
                if (seq == suggestSeq) {
                    mView.showSuggestList(toItems(games));
                }
            }

            @Override
            void onFail() {
                if (seq == suggestSeq) {
                    mView.showSuggestList(null);
                }
            }
        });
    }

    /**
     * Builds a title row followed by the saved words, newest first. An empty history gives an
     * empty list with no title.
     */
    private void showHistory() {
        List<String> history = readHistory();
        List<MultiItemEntity> list = new ArrayList<>();
        if (!history.isEmpty()) {
            list.add(new SearchWordItem(SearchWordItem.TYPE_HISTORY_TITLE,
                    AppContext.getContext().getString(com.ll.llgame.R.string.search_history_title)));
            for (String word : history) {
                list.add(new SearchWordItem(SearchWordItem.TYPE_HISTORY_WORD, word));
            }
        }
        mView.showHistoryList(list);
    }

    /**
     * Missing or empty saved data gives an empty list. Data that is not a valid JSON array also
     * gives an empty list, because clear() drops any words read before the error.
     */
    private static List<String> readHistory() {
        List<String> history = new ArrayList<>();
        String saved = PreferenceUtils.getString(KEY_SEARCH_HISTORY);
        if (TextUtils.isEmpty(saved)) {
            return history;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            history.clear();
        }
        return history;
    }

    /**
     * Keeps the server's order; an empty game list gives an empty list, not null.
     */
    private static List<SearchResultItem> toItems(List<GameDetailProto.GameSoftDetail> games) {
        List<SearchResultItem> items = new ArrayList<>();
        for (GameDetailProto.GameSoftDetail game : games) {
            items.add(new SearchResultItem(game));
        }
        return items;
    }

    /**
     * Reads the search reply (a GameProto, its game_list_res games) and hands it on while a view is
     * attached.
     */
    private abstract class ListCallback implements NetCallback {
        abstract void onList(List<GameDetailProto.GameSoftDetail> games);

        abstract void onFail();

        @Override
        public void onSuccess(RequestResult result) {
            // Once the view is detached, replies are dropped before parsing, so onList and onFail
            // only run with a view attached.
            if (mView == null) {
                return;
            }
            GameProtos.GameProto reply;
            try {
                // The raw reply is expected as protobuf bytes. Bytes that fail to parse count as a
                // failed request.
                reply = GameProtos.GameProto.parseFrom((byte[]) result.data);
            } catch (InvalidProtocolBufferException e) {
                onFail();
                return;
            }
            // Any result code other than 0 counts as failure, even though the reply parsed.
            if (reply.getResult() != 0) {
                onFail();
                return;
            }
            onList(reply.getGameListRes().getGamesList());
        }

        @Override
        public void onFailure(RequestResult result) {
            // Network failures are reported the same way as bad replies, but only while a view is
            // attached.
            if (mView != null) {
                onFail();
            }
        }

        @Override
        public void onProgress(int current, int total) {
        }
    }
}
