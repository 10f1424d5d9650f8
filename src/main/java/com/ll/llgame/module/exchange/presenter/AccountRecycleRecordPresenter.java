/*
 * Fetches the user's recyclable sub-accounts and hands them, wrapped as RecycleAccountGroup items,
 * to the list's OnLoadDataCompleteCallback. requestTrade is the only call that sends a request. It
 * first saves its arguments, so loadList can later repeat the query from page 0 with the same
 * game, page size and callback. Replies arrive through a RequestCallbackWrapper bound to the
 * view's lifecycle provider, so attachView must run before any request.
 */
package com.ll.llgame.module.exchange.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.AccountTradeProto;
import com.game.proto.GameDetailProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.exchange.contract.TradeListContract;
import com.ll.llgame.module.exchange.model.RecycleAccountGroup;
import com.ll.llgame.module.exchange.request.AccountTradeRequests;
import com.ll.llgame.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's recyclable sub-accounts, grouped by game, for AccountForRecycleActivity.
 * gameId -1 asks for all games.
 */
public class AccountRecycleRecordPresenter implements TradeListContract.Presenter {
    private TradeListContract.DataSource source;
    /**
     * Starts at -1, the value the recycle service reads as all games.
     */
    private long lastGameId = -1;
    private int lastPageSize = BaseQuickAdapter.PAGE_SIZE;
    private GameDetailProto.RecycleAccountInfo lastInfo;
    private OnLoadDataCompleteCallback<MultiItemEntity> lastCallback;

    @Override
    public void attachView(TradeListContract.DataSource source) {
        this.source = source;
    }

    /**
     * Asks again for the first page of the last query.
     */
    @Override
    public void loadList() {
        // Until requestTrade has run once there is nothing to repeat, so loadList does nothing.
        if (lastCallback != null) {
            requestTrade(lastGameId, 0, lastPageSize, lastInfo, lastCallback);
        }
    }

    @Override
    public void requestTrade(long gameId, int page, int pageSize, GameDetailProto.RecycleAccountInfo info,
                             final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // Only the most recent query is remembered. info is saved for loadList, but only gameId,
        // page and pageSize are sent.
        lastGameId = gameId;
        lastPageSize = pageSize;
        lastInfo = info;
        lastCallback = callback;
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                AccountTradeProto.SubAccountReply reply = (AccountTradeProto.SubAccountReply) result.data;
                List<RecycleAccountGroup> groups = new ArrayList<>();
                // Each server group becomes one RecycleAccountGroup, in reply order. An empty
                // reply yields an empty list, which still goes to onSuccess.
                for (AccountTradeProto.SubAccountGroup group : reply.getGroupList()) {
                    groups.add(new RecycleAccountGroup(group));
                }
                callback.onSuccess(groups);
            }

            @Override
            public void onFailure(RequestResult result) {
                // The list learns of the failure before any login dialog opens. Code 1001 means
                // the user must log in.
                callback.onFailure();
                if (result.getCode() == 1001) {
                    DialogHelper.showLoginDialog(ActivityStackManager.getInstance().getTopActivity());
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        };
        // A false return means nothing was sent and no reply will come, so the callback is failed
        // at once.
        if (!AccountTradeRequests.requestRecycleAccounts(gameId, page, pageSize,
                new RequestCallbackWrapper(requestCallback, source.getLifecycleProvider()))) {
            callback.onFailure();
        }
    }
}
