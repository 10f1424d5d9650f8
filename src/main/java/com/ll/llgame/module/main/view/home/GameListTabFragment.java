package com.ll.llgame.module.main.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.b_2;
import com.chad.library.a.a.e_2;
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
    protected com.chad.library.a.a.c_2 adapter;

    protected abstract com.chad.library.a.a.c_2 createAdapter();

    /** Sends the request of one page; false means nothing was sent. */
    protected abstract boolean request(int page, int pageSize, RequestCallback callback);

    /** The rows of one page of a handled reply. */
    protected abstract List<c_2> buildItems(int page, LiuMaoData.LiuMaoDataProto response);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = createAdapter();
        b_2 stateView = new b_2();
        stateView.a(inflater.getContext());
        stateView.a(state -> adapter.u());
        adapter.a(stateView);
        adapter.a((com.chad.library.a.a.f<c_2>) this::loadPage);
        return recyclerView;
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /** Loads the list again from page 0 once it is shown. */
    public void reload() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
            adapter.u();
        }
    }

    @Override
    public void onPageRefresh() {
        reload();
    }

    private void loadPage(final int page, int pageSize, final e_2<c_2> callback) {
        boolean sent = request(page, pageSize, new RequestCallbackWrapper(new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                if (result == null || !(result.data instanceof LiuMaoData.LiuMaoDataProto)
                        || ((LiuMaoData.LiuMaoDataProto) result.data).getResult() != 0) {
                    callback.a();
                    return;
                }
                callback.a(buildItems(page, (LiuMaoData.LiuMaoDataProto) result.data));
            }
        }, this));
        if (!sent) {
            callback.a();
        }
    }
}
