/*
 * Loads one page of account trades for a game and turns them into list rows for the trade section
 * of a detail page. bindSoftData must run first: it stores the game detail and sets a sell flag
 * and a recycle flag, and every later load reads both. loadTrades asks ExchangeRequests for a
 * page. On a first page with results it puts a header row with up to two buttons at the top. On a
 * first page that is empty or fails, it tells the view to show the trade actions instead. View
 * calls go through the inner ViewWrapper, so after refresh they are dropped.
 */
package com.ll.llgame.module.game_detail.presenter

import android.view.View
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veltevio.statistics.core.StatisticsManager
import com.game.proto.AccountExchangeData
import com.game.proto.GameDetailProto
import com.game.proto.request.RequestResult as NetResult
import com.game.proto.net.ResultCallback
import com.ll.llgame.R
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.module.exchange.request.ExchangeRequests
import com.ll.llgame.module.game_detail.contract.TradeContract
import com.ll.llgame.module.game_detail.model.HeaderItem
import com.ll.llgame.module.main.item.RankGroupItem
import com.xxlib.utils.AppContext
import com.xxlib.utils.DensityUtils

class SoftRecyclePresenter : TradeContract.TradePresenter {

    /**
     * Null until attachView runs; every view call below goes through ?. so it is skipped before
     * that.
     */
    private var viewWrapper: ViewWrapper? = null

    private var softData: GameDetailProto.GameSoftDetail? = null

    /**
     * Both flags are set only by bindSoftData and stay false until it runs.
     */
    private var showSell = false
    private var showRecycle = false

    override fun attachView(view: TradeContract.TradeView?) {
        // Each attach makes a new wrapper, so a wrapper cleared by refresh is replaced, not
        // reused.
        viewWrapper = ViewWrapper()
        viewWrapper?.setView(view)
    }

    override fun refresh() {
        // Only detaches the view; nothing is reloaded. Requests still in flight finish, but their
        // view calls go nowhere.
        viewWrapper?.clearView()
    }

    override fun bindSoftData(data: GameDetailProto.GameSoftDetail?) {
        this.softData = data

        // The !! throws if data is null, so a non-null detail is a precondition here and for
        // loadTrades.
        showSell = softData!!.isSellable
        // Recycling needs all four checks to pass: recycle info present, a ratio above 0, and both
        // discount rates at least 1. For example, ratio 0.3 with rates 1 and 1.2 passes, while a
        // minRate of 0.9 hides recycling.
        showRecycle = softData!!.hasRecycleInfo()
                && softData!!.recycleInfo.ratio > 0
                && softData!!.discount.minRate >= 1
                && softData!!.discount.maxRate >= 1
    }

    override fun loadTrades(queryStart: Int, queryCount: Int, onLoadDataCompleteCallback: OnLoadDataCompleteCallback<*>) {
        // A false return means the request was not sent; then no callback runs, and the block at
        // the end reports the failure instead.
        if (!ExchangeRequests.loadTrades(softData!!.id, queryStart, queryCount,
                        object : ResultCallback {
                            override fun onProgress(current: Int, total: Int) {
                            }

                            override fun onSuccess(result: NetResult) {
                                // A reply with no payload is handled as an error so that the
                                // first-page fallback still runs.
                                if (result.data == null) {
                                    onError(result)
                                    return
                                }

                                // The cast expects an AccountExchangeProto payload; any other type
                                // throws ClassCastException.
                                val response = result.data as AccountExchangeData.AccountExchangeProto
                                if (response.code == 0) {
                                    val items = ArrayList<MultiItemEntity>()

                                    val accountList = response.accountList
                                    accountList.listList.forEach { item ->
                                        items.add(RankGroupItem()
                                                .setSubject(item)
                                                .setLabel("游戏详情页")
                                                .setSpanCount(DensityUtils.dp2px(AppContext.getContext(), 15f).toInt())
                                                .setColumnIndex(DensityUtils.dp2px(AppContext.getContext(), 15f).toInt()))
                                    }

                                    // Only the first page (queryStart 0) chooses between a header
                                    // and the bare trade actions; later pages just append rows.
                                    if (queryStart == 0) {
                                        if (items.size > 0) {

                                            val header = HeaderItem()
                                            header.setTitle("小号交易")

                                            header.sidePadding = DensityUtils.dp2px(AppContext.getContext(), 5f).toInt()

                                            var sellButton: HeaderItem.ButtonInfo
                                            // The sell button is built only when the game is
                                            // sellable, and it always takes the left slot.
                                            if (showSell) {
                                                sellButton = HeaderItem.ButtonInfo()
                                                sellButton.text = "卖号"
                                                sellButton.listener = View.OnClickListener {
                                                    PageRouter.openSell(softData!!.id)


                                                    // This report is sent on each click, after the sell
                                                    // page is opened.
                                                    StatisticsManager.getInstance()
                                                            .builder()
                                                            .put("appName", softData!!.base.appName)
                                                            .put("pkgName", softData!!.base.pkgName)
                                                            .report(201745)
                                                }

                                                header.leftButton = sellButton
                                            }

                                            if (showRecycle) {
                                                // The ratio is shown as a truncated whole percent:
                                                // 0.355 becomes 35.
                                                val recycleTitle = AppContext.getApplication().getString(R.string.game_detail_sub_recycle_title,
                                                        (softData!!.recycleInfo.ratio * 100).toInt())

                                                val recycleButton = HeaderItem.ButtonInfo()
                                                recycleButton.text = recycleTitle
                                                recycleButton.listener = View.OnClickListener {
                                                    PageRouter.openRecycle(softData!!.id)


                                                    StatisticsManager.getInstance()
                                                            .builder()
                                                            .put("appName", softData!!.base.appName)
                                                            .put("pkgName", softData!!.base.pkgName)
                                                            .report(201747)
                                                }

                                                // Recycle takes the right slot when sell already
                                                // holds the left one, and the left slot otherwise,
                                                // so a header never has a right button without a
                                                // left one.
                                                if (header.leftButton != null) {
                                                    header.rightButton = recycleButton
                                                } else {
                                                    header.leftButton = recycleButton
                                                }

                                                // Unlike the two click reports, this one is sent
                                                // when the header is built, once for each first page
                                                // that shows the recycle button.
                                                StatisticsManager.getInstance()
                                                        .builder()
                                                        .put("appName", softData!!.base.appName)
                                                        .put("pkgName", softData!!.base.pkgName)
                                                        .report(201746)
                                            }

                                            // Index 0 puts the header above the rows of the first
                                            // page.
                                            items.add(0, header)

                                            // The view is told of the change before the callback
                                            // receives the list.
                                            viewWrapper?.onDataChanged()
                                        } else {
                                            // A first page with no trades adds no header; the view
                                            // shows the sell and recycle actions itself, and the
                                            // empty list is still passed on as a success.
                                            viewWrapper?.showTradeActions(showSell, showRecycle)
                                        }
                                    }

                                    // The callback is star-projected, so the list goes in as List<Nothing>.
                                    onLoadDataCompleteCallback.onSuccess(items as List<Nothing>)
                                } else {
                                    onError(result)
                                }
                            }

                            override fun onError(result: NetResult) {
                                // A failure on the first page falls back to the same trade actions
                                // as an empty first page; a failure on a later page only ends the
                                // load.
                                if (queryStart == 0) {
                                    viewWrapper?.showTradeActions(showSell, showRecycle)
                                }
                                onLoadDataCompleteCallback.onFailure()
                            }

                        })) {
            // Reached only when the request was not sent; it does the same as onError, so the
            // caller always gets an answer.
            if (queryStart == 0) {
                viewWrapper?.showTradeActions(showSell, showRecycle)
            }
            onLoadDataCompleteCallback.onFailure()
        }
    }

    /**
     * Forwards view calls to the attached view, or drops them when none is set; refresh uses
     * clearView to detach.
     */
    inner class ViewWrapper : TradeContract.TradeView {

        private var view: TradeContract.TradeView? = null

        fun setView(view: TradeContract.TradeView?) {
            this.view = view
        }

        fun clearView() {
            if (null != view) {
                view = null
            }
        }

        override fun onDataChanged() {
            view?.onDataChanged()
        }

        override fun showTradeActions(canSell: Boolean, canRecycle: Boolean) {
            view?.showTradeActions(canSell, canRecycle)
        }
    }
}
