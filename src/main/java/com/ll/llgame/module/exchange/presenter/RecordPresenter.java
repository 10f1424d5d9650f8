/*
 * Loads trade records or income history one page at a time and feeds them both to the view and to
 * the list's load callback. loadRecords also tells the view which kind is shown, while
 * loadMoreRecords only loads. Both go through load, which picks the request by kind. The reply's
 * RecordItems become TradeRecordItem entries, and the view learns the next page to ask for.
 * release clears the view, after which replies are dropped.
 */
package com.ll.llgame.module.exchange.presenter;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.exchange.contract.RecordContract;
import com.ll.llgame.module.exchange.model.TradeRecordItem;
import com.ll.llgame.module.exchange.request.GoodsRequests;
import com.ll.llgame.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trade records (kind RECORDS: purchases and sales) or income history (kind INCOME),
 * page by page.
 */
public class RecordPresenter implements RecordContract.Presenter {

    /**
     * Any kind other than INCOME is loaded as RECORDS.
     */
    public static final long RECORDS = 0;
    public static final long INCOME = 1;

    private RecordContract.View view;

    @Override
    public void attachView(RecordContract.View view) {
        this.view = view;
    }

    @Override
    public void loadRecords(long kind, int pageIndex, int pageSize, OnLoadDataCompleteCallback callback) {
        // Unlike the other paths, this call has no null check on view.
        view.setRecordKind(kind);
        load(kind, pageIndex, pageSize, callback);
    }

    @Override
    public void loadMoreRecords(long kind, int pageIndex, int pageSize, OnLoadDataCompleteCallback callback) {
        load(kind, pageIndex, pageSize, callback);
    }

    private void load(long kind, final int page, int pageSize, final OnLoadDataCompleteCallback callback) {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                TradeProto.TradeRecord record = (TradeProto.TradeRecord) result.data;
                // The whole reply goes to the view before its items are turned into list entries.
                view.showRecord(record);
                List<MultiItemEntity> items = new ArrayList<>();
                for (TradeProto.RecordItem item : record.getRecordsList()) {
                    items.add(new TradeRecordItem(item));
                }
                // Only an empty first page shows the empty state; an empty later page just ends
                // the list.
                if (page == 0 && items.isEmpty()) {
                    view.showEmpty();
                }
                // Tells the view the next page to ask for: after page 0 it is told 1, whether or
                // not the page had items.
                view.setPage(page + 1);
                // Success is still reported on an empty page, so the adapter ends its loading
                // state.
                callback.onSuccess(items);
            }

            @Override
            public void onFailure(RequestResult result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Code 1001 means the user must log in; any other failure offers a retry.
                if (result.code == 1001) {
                    DialogHelper.showLoginDialog(ActivityStackManager.getInstance().getTopActivity());
                } else {
                    view.showRetry();
                }
                callback.onFailure();
            }

            @Override
            public void onProgress(int current, int total) {
            }
        };
        boolean sent = kind == INCOME ? GoodsRequests.requestIncomeHistory(page, pageSize, requestCallback)
                : GoodsRequests.requestRecords(0, page, pageSize, requestCallback);
        // Nothing was sent, so no reply will come; the view and the callback are failed at once.
        if (!sent) {
            view.hideLoading();
            view.showRetry();
            callback.onFailure();
        }
    }

    /**
     * Records are kept by the order service; it offers no deleting.
     */
    @Override
    public void deleteRecord(TradeProto.TradeRecord record) {
    }

    /**
     * Orders expire by themselves; the order service offers no cancelling.
     */
    @Override
    public void cancelRecord(TradeProto.TradeRecord record) {
    }

    public void release() {
        view = null;
    }
}
