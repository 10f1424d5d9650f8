/*
 * Base class of the paged game tabs. Subclasses give the adapter, the request and the row
 * building, and this class wires them together. onCreateView builds the RecyclerView and the
 * adapter and routes the adapter's page requests to loadPage, but the adapter is only attached in
 * onFirstShow. loadPage sends the subclass request, checks the reply, and passes either
 * buildItems' rows or a failure to the adapter's callback.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.LiuMaoData;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.view.widget.page.PageRequestCallback;
import com.sdk.core.mvp.BaseView;

import java.util.List;

/**
 * A tab page of the discover pager that pages through a game list. The list is attached (and
 * page 0 asked for) when the page is first shown.
 */
abstract class GameListTabFragment extends BaseFragment implements BaseView {
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;

    protected abstract BaseQuickAdapter createAdapter();

    /** Sends the request of one page; false means nothing was sent. */
    protected abstract boolean request(int page, int pageSize, RequestCallback callback);

    /** The rows of one page of a handled reply. */
    protected abstract List<MultiItemEntity> buildItems(int page, LiuMaoData.LiuMaoDataProto response);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = createAdapter();
        DefaultStatusView stateView = new DefaultStatusView();
        stateView.init(inflater.getContext());
        // A tap on the status view reloads the list through the adapter.
        stateView.setOnClickStateViewListener(state -> adapter.reload());
        adapter.setStatusView(stateView);
        adapter.setOnRequestDataListener(this::loadPage);
        return recyclerView;
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // The adapter check keeps a second call from attaching the adapter again.
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /** Loads the list again from page 0 once it is shown. */
    public void reload() {
        // Before the first show nothing is attached and the call does nothing; onFirstShow loads
        // the first page later in any case.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
            adapter.reload();
        }
    }

    @Override
    public void onPageRefresh() {
        reload();
    }

    private void loadPage(final int page, int pageSize, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        boolean sent = request(page, pageSize, new RequestCallbackWrapper(new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                // A missing reply, a reply of another type, or a non-zero result code all count as
                // failure, so buildItems only receives a LiuMaoDataProto whose result is 0.
                if (result == null || !(result.data instanceof LiuMaoData.LiuMaoDataProto)
                        || ((LiuMaoData.LiuMaoDataProto) result.data).getResult() != 0) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(buildItems(page, (LiuMaoData.LiuMaoDataProto) result.data));
            }
        }, this));
        // A send that returns false is reported as a failure at once, so the adapter is not left
        // waiting on a reply.
        if (!sent) {
            callback.onFailure();
        }
    }
}
