/*
 * Lists accounts offered for trade in one game, paging through the presenter's loadTrades with the
 * offset and count the base list asks for. The presenter is made in createPresenter with this
 * fragment as its view, and the TradeView callbacks showTradeActions and onDataChanged show or
 * hide the header above the list. The fragment registers with the default EventBus in its
 * constructor and unregisters in onDestroy, and in between it reloads the list whenever an
 * exchange-list refresh event arrives.
 */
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
import com.ll.llgame.view.widget.decoration.LinearDecoration;
import com.xxlib.utils.AppContext;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trade tab of the game detail page. Its header title shows sell and recycle actions according to
 * the flags passed to showTradeActions.
 */
public final class GameDetailSaleFragment extends BaseDetailFragment implements TradeContract.TradeView {
    private HashMap viewCache;
    private RecyclerView.ItemDecoration itemDecoration;
    private TradeContract.TradePresenter presenter;
    private final GameDetailAccountAdapter adapter = new GameDetailAccountAdapter();

    public GameDetailSaleFragment() {
        // Registering in the constructor means the exchange-list handler can run from construction
        // until onDestroy unregisters, including before initViews has set up the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return getAccountAdapter();
    }

    protected GameDetailAccountAdapter getAccountAdapter() {
        return this.adapter;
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
        this.presenter.refresh();
        // Unregisters the subscription made in the constructor, so each instance is registered and
        // removed once.
        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    @Override
    protected void loadData(int offset, int count, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback) {
        this.presenter.loadTrades(offset, count, onLoadDataCompleteCallback);
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "暂时还没有商品哦~";
    }

    @Override
    public void showTradeActions(boolean canSell, boolean canRecycle) {
        RecyclerView recyclerView = getBinding().gameDetailSubBaseRecyclerView;
        // Removes the spacing decoration that initViews added; this method does not add it back,
        // so after this call the items no longer have the 10dp gap.
        recyclerView.removeItemDecoration(this.itemDecoration);
        getBinding().gameDetailSubBaseNoDataTitle.setTitle("小号交易");
        // Both flags make sell the primary action and the recycle offer the secondary one; sell
        // alone or recycle alone each become the primary action; with neither flag the header
        // shows only its title.
        if (canSell && canRecycle) {
            getBinding().gameDetailSubBaseNoDataTitle.setPrimaryAction("卖号", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Tapping sell opens the sell-account page for this game and, in this
                    // two-action case only, sends event 201745 with the game's app and package
                    // names.
                    PageRouter.openSellAccount(GameDetailSaleFragment.this.getSoftData().getGameId());
                    StatisticsManager.getInstance().createBuilder().put("appName", GameDetailSaleFragment.this.getSoftData().getBase().getAppName()).put("pkgName", GameDetailSaleFragment.this.getSoftData().getBase().getPkgName()).send(201745);
                }
            });
            Application application = AppContext.getApplication();
            GameDetailProto.RecycleInfo recycleInfo = getSoftData().getRecycleInfo();
            // The ratio is scaled to a whole percent and truncated toward zero, so a ratio of
            // 0.855 gives 85, which fills the recycle title string.
            int recyclePercent = (int) (recycleInfo.getRatio() * 100);
            getBinding().gameDetailSubBaseNoDataTitle.setSecondaryAction(application.getString(R.string.game_detail_sub_recycle_title, recyclePercent), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PageRouter.recycle.openRecycle(GameDetailSaleFragment.this.getSoftData().getGameId());
                }
            });
        } else if (canSell) {
            getBinding().gameDetailSubBaseNoDataTitle.setPrimaryAction("卖号", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Unlike the two-action case, the sell-only button sends no statistics event.
                    PageRouter.openSellAccount(GameDetailSaleFragment.this.getSoftData().getGameId());
                }
            });
        } else if (canRecycle) {
            Application application = AppContext.getApplication();
            GameDetailProto.RecycleInfo recycleInfo = getSoftData().getRecycleInfo();
            int recyclePercent = (int) (recycleInfo.getRatio() * 100);
            getBinding().gameDetailSubBaseNoDataTitle.setPrimaryAction(application.getString(R.string.game_detail_sub_recycle_title, recyclePercent), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PageRouter.recycle.openRecycle(GameDetailSaleFragment.this.getSoftData().getGameId());
                    // Only the recycle-only button sends 201747; the secondary recycle button in
                    // the two-action case sends nothing.
                    StatisticsManager.getInstance().createBuilder().put("appName", GameDetailSaleFragment.this.getSoftData().getBase().getAppName()).put("pkgName", GameDetailSaleFragment.this.getSoftData().getBase().getPkgName()).send(201747);
                }
            });
        }
        // Shown in every case, even when neither flag is set and no action was added.
        getBinding().gameDetailSubBaseNoDataTitle.setVisibility(View.VISIBLE);
        if (canRecycle) {
            // Sent each time the header is built with recycling available, whether or not the user
            // taps anything.
            StatisticsManager.getInstance().createBuilder().put("appName", getSoftData().getBase().getAppName()).put("pkgName", getSoftData().getBase().getPkgName()).send(201746);
        }
    }

    @Override
    public void onDataChanged() {
        // The header shown by showTradeActions is hidden again on every data change.
        getBinding().gameDetailSubBaseNoDataTitle.setVisibility(View.GONE);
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
        if (getAccountAdapter().getRecyclerView() != null) {
            getAccountAdapter().reload();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Colour 0 is fully transparent, so only the spacing shows. The instance is kept in a
        // field so showTradeActions can pass the same object to the RecyclerView.
        this.itemDecoration = new LinearDecoration.Builder(getContext()).setSpace(10.0F)
                .setPosition(LinearDecoration.Position.BOTTOM).setColor(0).build();
        getBinding().gameDetailSubBaseRecyclerView.addItemDecoration(this.itemDecoration);
    }

    @Override
    protected void createPresenter() {
        // loadData and onDestroy() use presenter unguarded, so it must be set here first.
        this.presenter = new SoftRecyclePresenter();
        this.presenter.attachView(this);
        this.presenter.bindSoftData(getSoftData());
    }
}
