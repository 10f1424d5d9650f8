/*
 * Fetches the user's sellable sub-accounts and hands them, wrapped as SaleAccountGroup items, to
 * the list's load callback. loadAccounts asks for the first page of one game, and loadPage asks
 * for any page across all games. Both go through request, which needs an attached view. The reply
 * path also checks a saved preference flag to decide whether the sale guide should open.
 * detachView clears the view, so a reply that comes late skips the guide.
 */
package com.ll.llgame.module.exchange.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.AccountTradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.exchange.contract.SaleAccountContract;
import com.ll.llgame.module.exchange.model.SaleAccountGroup;
import com.ll.llgame.module.exchange.request.AccountTradeRequests;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's sellable sub-accounts, grouped by game, for AccountForSaleActivity. The first
 * time a non-empty list arrives the view shows its sale guide.
 */
public class SaleAccountPresenter implements SaleAccountContract.SaleAccountPresenterApi {
    private SaleAccountContract.SaleAccountView view;

    @Override
    public void attachView(SaleAccountContract.SaleAccountView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadAccounts(long gameId, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // Always page 0 with the adapter's default page size.
        request(gameId, 0, BaseQuickAdapter.PAGE_SIZE, callback);
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // Game id 0 asks the exchange-game service for every game's accounts.
        request(0, pageIndex, pageSize, callback);
    }

    private void request(long gameId, int page, int size, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // Without a view nothing is sent and the callback is never called.
        if (view == null) {
            return;
        }
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                AccountTradeProto.SubAccountReply reply = (AccountTradeProto.SubAccountReply) result.data;
                List<SaleAccountGroup> groups = new ArrayList<>();
                for (AccountTradeProto.SubAccountGroup group : reply.getGroupList()) {
                    groups.add(new SaleAccountGroup(group));
                }
                // The list gets its data before the guide might open on top of it.
                callback.onSuccess(groups);
                // view is checked again because detachView may have run while the request was
                // pending. This presenter only reads the flag and never sets it.
                if (view != null && !groups.isEmpty()
                        && !PreferenceUtils.getBoolean("KEY_OF_HAS_SHOW_GUIDE_SALE_ACCOUNT", false)) {
                    view.showSaleGuide();
                }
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
        if (!AccountTradeRequests.requestSaleAccounts(gameId, page, size,
                new RequestCallbackWrapper(requestCallback, view.getLoadingView()))) {
            callback.onFailure();
        }
    }
}
