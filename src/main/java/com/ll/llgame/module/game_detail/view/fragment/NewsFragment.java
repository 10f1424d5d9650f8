/*
 * Wires the news tab of the detail page to a DetailListPresenter. The base fragment asks for an
 * adapter, an empty hint and pages of data, and each page request goes to the presenter together
 * with the callback it fills. The presenter is set only in createPresenter, so that must run
 * before loadData.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.ll.llgame.module.game_detail.adapter.GameDetailSubAdapter;
import com.ll.llgame.module.game_detail.contract.NewsContract;
import com.ll.llgame.module.game_detail.presenter.DetailListPresenter;
import com.sdk.core.mvp.BaseView;

/**
 * News tab of a game not yet out: its news and notices, page by page.
 */
public final class NewsFragment extends BaseDetailFragment implements NewsContract.NewsView {
    private final GameDetailSubAdapter adapter = new GameDetailSubAdapter();
    private NewsContract.NewsPresenter presenter;

    /**
     * Attaches this fragment as the view first, then binds the game from getSoftData(). loadData
     * relies on presenter having been set here.
     */
    @Override
    protected void createPresenter() {
        presenter = new DetailListPresenter();
        presenter.attachView(this);
        presenter.bindSoftData(getSoftData());
    }

    @Override
    protected BaseQuickAdapter<?, ?> createAdapter() {
        // Returns the one adapter created with the fragment, so repeated calls share it.
        return adapter;
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "暂无资讯";
    }

    @Override
    protected void loadData(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback) {
        // The adapter counts pages, and so does the news request's offset.
        presenter.loadNews(index, limit, onLoadDataCompleteCallback);
    }

    @Override
    public BaseView getRequestHelper() {
        // The fragment itself serves as the BaseView that the presenter's requests use.
        return this;
    }
}
