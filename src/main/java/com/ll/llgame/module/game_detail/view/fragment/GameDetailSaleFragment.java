package com.ll.llgame.module.game_detail.view.fragment;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.game.proto.GameDetailProto;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.game_detail.adapter.GameDetailAccountAdapter;
import com.ll.llgame.module.game_detail.contract.TradeContract;
import com.ll.llgame.module.game_detail.presenter.SoftRecyclePresenter;
import com.ll.llgame.module.game_detail.widget.GameDetailSubNoDataTitle;
import com.ll.llgame.view.widget.decoration.LinearDecoration;
import com.xxlib.utils.AppContext;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trade tab of the game detail page. Its header title shows sell and recycle actions according to
 * the flags passed to updateFollowState.
 */
public final class GameDetailSaleFragment extends BaseDetailFragment implements TradeContract.TradeView {
    private HashMap _$_findViewCache;
    private RecyclerView.ItemDecoration itemDecoration;
    private TradeContract.TradePresenter presenter;
    private final GameDetailAccountAdapter adapter = new GameDetailAccountAdapter();

    public GameDetailSaleFragment() {
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return loadSoftDataFromArguments();
    }

    /**
     * Returns the one adapter created with the fragment. createAdapter hands out this same
     * instance, so onRefreshExchangeListEvent acts on the list shown on screen.
     */
    protected GameDetailAccountAdapter loadSoftDataFromArguments() {
        return this.adapter;
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this._$_findViewCache;
        // The cache may never have been created, and then there is nothing to clear.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is used without a null check, so createPresenter must have run before this.
        TradeContract.TradePresenter tradePresenter = this.presenter;
        tradePresenter.refresh();
        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    @Override
    protected void loadData(int offset, int count, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback) {
        TradeContract.TradePresenter tradePresenter = this.presenter;
        tradePresenter.loadTrades(offset, count, onLoadDataCompleteCallback);
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "暂时还没有商品哦~";
    }

    @Override
    public void updateFollowState(boolean canSell, boolean canRecycle) {
        RecyclerView recyclerView = getBinding().gameDetailSubBaseRecyclerView;
        recyclerView.removeItemDecoration(this.itemDecoration);
        getBinding().gameDetailSubBaseNoDataTitle.setTitle("小号交易");
        // With both allowed, selling takes the primary slot and recycling the secondary one. With
        // only one allowed, it takes the primary slot. With neither, no action is set but the
        // title is still shown.
        if (canSell && canRecycle) {
            getBinding().gameDetailSubBaseNoDataTitle.setPrimaryAction("卖号", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PageRouter.openSellAccount(GameDetailSaleFragment.this.getSoftData().getGameId());
                    StatisticsManager.getInstance().createBuilder().put("appName", GameDetailSaleFragment.this.getSoftData().getBase().getAppName()).put("pkgName", GameDetailSaleFragment.this.getSoftData().getBase().getPkgName()).send(201745);
                }
            });
            GameDetailSubNoDataTitle gameDetailSubNoDataTitle = getBinding().gameDetailSubBaseNoDataTitle;
            Application application = AppContext.getApplication();
            Object[] formatArgs = new Object[1];
            GameDetailProto.RecycleInfo recycleInfo = getSoftData().getRecycleInfo();
            // The ratio is shown as a whole percent by truncation, so 0.355 gives 35, not 36.
            formatArgs[0] = Integer.valueOf((int) (recycleInfo.getRatio() * 100));
            gameDetailSubNoDataTitle.setSecondaryAction(application.getString(R.string.game_detail_sub_recycle_title, formatArgs), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PageRouter.recycle.openRecycle(GameDetailSaleFragment.this.getSoftData().getGameId());
                }
            });
        } else if (canSell) {
            getBinding().gameDetailSubBaseNoDataTitle.setPrimaryAction("卖号", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PageRouter.openSellAccount(GameDetailSaleFragment.this.getSoftData().getGameId());
                }
            });
        } else if (canRecycle) {
            GameDetailSubNoDataTitle gameDetailSubNoDataTitle2 = getBinding().gameDetailSubBaseNoDataTitle;
            Application application = AppContext.getApplication();
            Object[] formatArgs = new Object[1];
            GameDetailProto.RecycleInfo recycleInfo2 = getSoftData().getRecycleInfo();
            formatArgs[0] = Integer.valueOf((int) (recycleInfo2.getRatio() * 100));
            gameDetailSubNoDataTitle2.setPrimaryAction(application.getString(R.string.game_detail_sub_recycle_title, formatArgs), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PageRouter.recycle.openRecycle(GameDetailSaleFragment.this.getSoftData().getGameId());
                    StatisticsManager.getInstance().createBuilder().put("appName", GameDetailSaleFragment.this.getSoftData().getBase().getAppName()).put("pkgName", GameDetailSaleFragment.this.getSoftData().getBase().getPkgName()).send(201747);
                }
            });
        }
        GameDetailSubNoDataTitle gameDetailSubNoDataTitle3 = getBinding().gameDetailSubBaseNoDataTitle;
        // 0 is View.VISIBLE.
        gameDetailSubNoDataTitle3.setVisibility(0);
        // This statistic is sent each time recycling is offered, whether or not anything is
        // clicked.
        if (canRecycle) {
            StatisticsManager.getInstance().createBuilder().put("appName", getSoftData().getBase().getAppName()).put("pkgName", getSoftData().getBase().getPkgName()).send(201746);
        }
    }

    @Override
    public void onDataChanged() {
        // 8 is View.GONE, so the header shown by updateFollowState is hidden again on every data
        // change.
        GameDetailSubNoDataTitle gameDetailSubNoDataTitle = getBinding().gameDetailSubBaseNoDataTitle;
        gameDetailSubNoDataTitle.setVisibility(8);
    }

    /**
     * Delivered on the main thread because the handler touches the adapter. Does nothing for a
     * null event or when the adapter's getRecyclerView() returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshExchangeListEvent(AccountEvents.ExchangeListRefreshEvent exchangeListRefreshEvent) {
        if (exchangeListRefreshEvent == null) {
            return;
        }
        if (loadSoftDataFromArguments().getRecyclerView() != null) {
            loadSoftDataFromArguments().reload();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Colour 0 is fully transparent, so only the spacing shows. The instance is kept in a
        // field so updateFollowState can pass the same object to the RecyclerView.
        LinearDecoration decoration = new LinearDecoration.Builder(getContext()).setSpace(10.0F)
                .setPosition(LinearDecoration.Position.BOTTOM).setColor(0).build();
        this.itemDecoration = decoration;
        RecyclerView recyclerView = getBinding().gameDetailSubBaseRecyclerView;
        recyclerView.addItemDecoration(this.itemDecoration);
    }

    @Override
    protected void createPresenter() {
        // loadData and onDestroy() use presenter unguarded, so it must be set here first.
        this.presenter = new SoftRecyclePresenter();
        TradeContract.TradePresenter tradePresenter = this.presenter;
        tradePresenter.attachView(this);
        TradeContract.TradePresenter tradePresenter2 = this.presenter;
        tradePresenter2.bindSoftData(getSoftData());
    }
}
