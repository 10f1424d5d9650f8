/*
 * Community tab of the game detail page: StrategyQaPresenter pages content into a
 * GameDetailSectionAdapter, using the parsed game id for every page. The presenter is built during
 * the base initViews, after the arguments are parsed, and receives both the detail and the extra
 * info.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.GameDetailProto;
import com.ll.llgame.module.game_detail.adapter.GameDetailSectionAdapter;
import com.ll.llgame.module.game_detail.adapter.holder.CommunityBannerHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailQaHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameStrategyHolder;
import com.ll.llgame.module.game_detail.contract.CommunityContract;
import com.ll.llgame.module.game_detail.presenter.StrategyQaPresenter;
import com.xxlib.utils.DensityUtils;

import java.util.HashMap;

public final class CommunityFragment extends BaseDetailFragment implements CommunityContract.CommunityView {
    /**
     * Kept as one instance, so each createAdapter call in the base class configures and attaches
     * the same adapter.
     */
    private final GameDetailSectionAdapter adapter = new GameDetailSectionAdapter();
    private CommunityContract.CommunityPresenter presenter;
    private HashMap viewCache;

    @Override
    public BaseQuickAdapter createAdapter() {
        return getSectionAdapter();
    }

    @Override
    protected void createPresenter() {
        presenter = new StrategyQaPresenter();
        presenter.attachView(this);
        presenter.bindSoftData(this.getSoftData());
        // Missing extra info is replaced by the proto's default instance, so the presenter is
        // never handed null here.
        presenter.bindSoftDataEx(getSoftDataEx() != null ? getSoftDataEx() : GameDetailProto.GameExtraInfo.getDefaultInstance());
    }

    @Override
    protected void loadData(int index,
                            int limit,
                            OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback) {
        // The key is always empty. softData must have been parsed, because its id is read on every
        // page.
        presenter.loadComments(
                index,
                limit,
                "",
                getSoftData().getId(),
                onLoadDataCompleteCallback);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    protected GameDetailSectionAdapter getSectionAdapter() {
        return adapter;
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "";
    }

    @Override
    protected void initViews() {
        super.initViews();
        getBinding().gameDetailSubBaseRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                // Spacing depends on the row. A CommunityBannerHolder at position 0 gets 15 dp
                // above and 10 dp below. GameStrategyHolder and GameDetailQaHolder rows at any
                // position get 10 dp below. Other rows, and rows whose holder lookup returns null,
                // get no offset.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
                // A banner holder at any later position matches neither branch and gets no offset.
                // A GameStrategyHolder at position 0 falls through to the second branch instead.
                if (position == 0 && holder instanceof CommunityBannerHolder) {
                    outRect.top = DensityUtils.dip2px(CommunityFragment.this.getContext(), 15f);
                    outRect.bottom = DensityUtils.dip2px(CommunityFragment.this.getContext(), 10f);
                } else if (holder instanceof GameStrategyHolder || holder instanceof GameDetailQaHolder) {
                    outRect.bottom = DensityUtils.dip2px(CommunityFragment.this.getContext(), 10f);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy relies on createPresenter having run first, since presenter is only assigned there.
        presenter.refresh();
        clearViewCache();
    }
}
