/*
 * Highlight tab of the game detail page: a list whose first page holds a few gifts for the game
 * and whose later pages hold welfare items, both loaded through a GameGiftPresenter bound to the
 * page's game data. The base fragment calls createAdapter, createPresenter, initViews and
 * loadData, and this class supplies the shared adapter, the paging split and a spacing rule. Once
 * the tab is first shown, it also listens for login changes and reloads the list on each one.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.login.LoginStateListener;
import com.ll.llgame.module.game_detail.adapter.GameDetailSubAdapter;
import com.ll.llgame.module.game_detail.adapter.holder.ActivityNoticeHolder;
import com.ll.llgame.module.game_detail.contract.WelfareContract;
import com.ll.llgame.module.game_detail.presenter.GameGiftPresenter;
import com.xxlib.utils.DensityUtils;

import java.util.HashMap;

public final class GameDetailHighlightFragment extends BaseDetailFragment implements LoginStateListener, WelfareContract.WelfareView {
    private HashMap viewCache;
    /**
     * One adapter for the fragment's whole lifetime, so createAdapter and the reload in
     * onLoginStateChanged act on the same list.
     */
    private final GameDetailSubAdapter adapter = new GameDetailSubAdapter();
    private WelfareContract.WelfarePresenter presenter;

    @Override
    public BaseQuickAdapter createAdapter() {
        return getSubAdapter();
    }

    protected GameDetailSubAdapter getSubAdapter() {
        return this.adapter;
    }

    @Override
    protected void loadData(int offset, int count, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback) {
        // the first page only requests the first three gifts
        if (offset == 0) {
            this.presenter.loadGifts(false, getSoftData().getGameId(), offset, 3, onLoadDataCompleteCallback);
            return;
        }
        // Every page after the first goes to loadWelfare, with the offset and count the adapter
        // supplies.
        this.presenter.loadWelfare(offset, count, onLoadDataCompleteCallback);
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "精彩内容，敬请期待";
    }

    @Override
    protected void initViews() {
        super.initViews();
        getBinding().gameDetailSubBaseRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                // Only items held by an ActivityNoticeHolder get 10dp below them; all other items
                // keep zero offsets.
                if (recyclerView.findViewHolderForAdapterPosition(recyclerView.getChildAdapterPosition(view)) instanceof ActivityNoticeHolder) {
                    rect.bottom = DensityUtils.dpToPx(GameDetailHighlightFragment.this.getContext(), 10.0f);
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        // The presenter gets this fragment as its view, then the page's game data is bound to it.
        this.presenter = new GameGiftPresenter(this);
        this.presenter.bindSoftData(getSoftData());
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Keep this paired with the removal in onDetach() so the listener is added and removed once each.
        LoginManager.getInstance().addLoginStateListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoginManager.getInstance().removeLoginStateListener(this);
    }

    @Override
    public void onLoginStateChanged(int state) {
        // Any state value triggers a reload of the list.
        getSubAdapter().reload();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearViewCache();
    }
}
