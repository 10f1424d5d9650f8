/*
 * Builds the community section of a game detail page from three requests that run one after
 * another: a strategy page, then Q&A tags, then Q&A questions. bindSoftData and bindSoftDataEx
 * must both run before loadComments, because the lateinit fields are read all through the chain.
 * Each step adds rows to the shared items list and passes control to the next step, whether it
 * succeeded or failed. The only exception is a strategy error with code 1001. The last step gives
 * the list to the callback, and reports failure only when nothing was collected.
 */
package com.ll.llgame.module.game_detail.presenter

import android.view.View
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veltevio.statistics.core.StatisticsManager
import com.game.proto.GameDetailProto
import com.game.proto.QaProto
import com.game.proto.StrategyProto
import com.game.proto.request.RequestResult as NetResult
import com.game.proto.net.ResultCallback
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.request.QaRequests
import com.ll.llgame.request.StrategyRequests
import com.ll.llgame.module.game_detail.contract.CommunityContract
import com.ll.llgame.module.game_detail.model.BannerItem
import com.ll.llgame.module.game_detail.model.GameSoftItem
import com.ll.llgame.module.game_detail.model.HeaderItem
import com.ll.llgame.module.game_detail.model.StrategyItem
import com.ll.llgame.module.game_detail.model.TagItem
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.AppContext
import com.xxlib.utils.DensityUtils

class StrategyQaPresenter : CommunityContract.CommunityPresenter {

    private var view: CommunityContract.CommunityView? = null

    /**
     * Reading either lateinit field before its bind call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var softData: GameDetailProto.GameSoftDetail
    private lateinit var softDataEx: GameDetailProto.GameExtraInfo

    /**
     * Shared by all three steps of the chain. Each load starts it empty, each step appends its rows
     * here, and the last step passes the whole list to the callback.
     */
    private val items = ArrayList<MultiItemEntity>()

    override fun attachView(view: CommunityContract.CommunityView) {
        this.view = view
    }

    override fun refresh() {
        // Only detaches the view; nothing is reloaded.
        this.view = null
    }

    override fun bindSoftData(softData: GameDetailProto.GameSoftDetail) {
        this.softData = softData
    }

    override fun bindSoftDataEx(softDataEx: GameDetailProto.GameExtraInfo) {
        this.softDataEx = softDataEx
    }

    override fun loadComments(offset: Int, pageSize: Int, key: String,
                              topicId: Long, callback: OnLoadDataCompleteCallback<*>) {
        // The clear is what makes each load start empty; rows from the previous load are dropped.
        items.clear()

        // Asks for 2 strategy items starting at offset. A false return means the request was not
        // sent, and the chain then goes straight to Q&A.
        if (!StrategyRequests.loadStrategy(offset, 2, key, topicId,
                        object : ResultCallback {
                            override fun onProgress(current: Int, total: Int) {
                            }

                            override fun onSuccess(result: NetResult) {
                                if (result.data == null) {
                                    onError(result)
                                    return
                                }

                                val response = result.data as StrategyProto.StrategyResponse
                                if (response.code == 0) {
                                    // The banner is added whenever the flag is set, on every page
                                    // and even with an empty strategy list, so when shown it is
                                    // always the first row.
                                    if (softDataEx.community.isShowBanner) {
                                        val bannerItem = BannerItem()
                                        bannerItem.setTitle(softData.base.appName)
                                        bannerItem.setSubtitle(softData.base.pkgName)
                                        bannerItem.setBannerData(softDataEx.community.banner)
                                        items.add(bannerItem)
                                    }

                                    val dataList = response.strategyList
                                    // The strategy header with its More button appears only on the
                                    // first page, and only when that page has strategies.
                                    if (offset == 0) {
                                        if (dataList.listList.size > 0) {
                                            val headerItem = HeaderItem()
                                            headerItem.setTitle("游戏攻略")

                                            val btnInfo = HeaderItem.ButtonInfo()
                                            btnInfo.text = "更多"
                                            btnInfo.listener = View.OnClickListener {
                                                PageRouter.openWebPage(AppContext.getContext(),
                                                        "", softDataEx.community.strategyUrls.url)


                                                // This report is sent on each click, after the web
                                                // page is opened.
                                                StatisticsManager.getInstance()
                                                        .builder()
                                                        .put("appName", softData.base.appName)
                                                        .put("pkgName", softData.base.pkgName)
                                                        .report(201796)
                                            }
                                            headerItem.leftButton = btnInfo

                                            headerItem.topPadding = DensityUtils.dp2px(AppContext.getContext(), 15f)
                                            headerItem.sidePadding = DensityUtils.dp2px(AppContext.getContext(), 15f)
                                            items.add(headerItem)
                                        }
                                    }

                                    // Strategy rows follow the banner and header, in the order the
                                    // server returned them.
                                    dataList.listList.forEach { item ->
                                        val strategyItem = StrategyItem()
                                        strategyItem.setStrategyInfo(item)
                                        strategyItem.leftPadding = DensityUtils.dp2px(AppContext.getContext(), 15f).toInt()
                                        strategyItem.rightPadding = DensityUtils.dp2px(AppContext.getContext(), 15f).toInt()
                                        strategyItem.text = "游戏详情页"
                                        items.add(strategyItem)
                                    }

                                    // On success, control moves on to the Q&A step; the callback
                                    // is not called here.
                                    loadQa(callback)
                                } else {
                                    onError(result)
                                }
                            }

                            override fun onError(result: NetResult) {
                                // Code 1001 opens the login dialog and ends the chain here. The
                                // Q&A steps never run and the callback is told of the failure.
                                if (result.code == 1001) {
                                    DialogHelper.showLoginDialog(ActivityStackManager.getInstance()
                                            .activity)
                                    callback.onFailure()
                                } else {
                                    // Any other error, including a missing payload or a non-zero
                                    // code, adds no strategy rows but still runs the Q&A steps.
                                    loadQa(callback)
                                }
                            }

                        })) {
            loadQa(callback)
        }
    }

    /**
     * Fetches the Q&A tags for the game. Its only job is to decide whether loadQaWithTags receives
     * a TagItem: every path, success or not, ends in that call.
     */
    private fun loadQa(callback: OnLoadDataCompleteCallback<*>) {
        if (!QaRequests.loadQa(softData.id, object : ResultCallback {
                    override fun onProgress(current: Int, total: Int) {
                    }

                    override fun onSuccess(result: NetResult) {
                        if (result.data == null) {
                            onError(result)
                            return
                        }
                        val response = result.data as QaProto.QaResponse
                        if (response.code == 0) {
                            val tags = response.tags
                            val tagList = tags.tagsList
                            // An empty tag list is handled like an error, so the question step
                            // runs with no tag row.
                            if (tagList.size > 0) {
                                val tagItem = TagItem()
                                tagItem.setTagInfos(tagList)
                                loadQaWithTags(tagItem, callback)
                            } else {
                                onError(result)
                            }
                        } else {
                            onError(result)
                        }
                    }

                    override fun onError(result: NetResult) {
                        loadQaWithTags(null, callback)
                    }
                })) {
            loadQaWithTags(null, callback)
        }
    }

    private fun loadQaWithTags(tag: TagItem?, callback: OnLoadDataCompleteCallback<*>) {
        // Always asks for the first 3 questions from offset 0, whatever strategy offset the load
        // started with.
        if (!QaRequests.loadQaWithTags(0, 3,
                        softData.id,
                        object : ResultCallback {
                            override fun onProgress(current: Int, total: Int) {
                            }

                            override fun onSuccess(result: NetResult) {
                                if (result.data == null) {
                                    onError(result)
                                    return
                                }

                                val response = result.data as QaProto.QaResponse
                                if (response.code == 0) {
                                    val questionList = response.questions
                                    // The Q&A header is added whenever this reply succeeds, even
                                    // with no questions, so a successful reply never leaves the
                                    // list empty.
                                    val headerItem = HeaderItem()
                                    headerItem.setTitle("游戏问答")

                                    val btnInfo = HeaderItem.ButtonInfo()
                                    btnInfo.text = "更多"
                                    btnInfo.listener = View.OnClickListener {
                                        PageRouter.openWebPage(AppContext.getContext(),
                                                "", softDataEx.community.qaUrls.url)


                                        StatisticsManager.getInstance()
                                                .builder()
                                                .put("appName", softData.base.appName)
                                                .put("pkgName", softData.base.pkgName)
                                                .report(201801)
                                    }
                                    headerItem.leftButton = btnInfo

                                    headerItem.topPadding = DensityUtils.dp2px(AppContext.getContext(), 15f)
                                    headerItem.sidePadding = DensityUtils.dp2px(AppContext.getContext(), 15f)
                                    items.add(headerItem)

                                    if (questionList.listList.size > 0) {
                                        // The tag row sits between the header and the questions,
                                        // and only when there are questions to show.
                                        if (tag != null) {
                                            items.add(tag)
                                        }

                                        questionList.listList.forEach { item ->
                                            val gameItem = GameSoftItem()
                                                    .setGameInfo(item)
                                                    .setSoftData(softData)
                                            items.add(gameItem)
                                        }

                                    }
                                    // The callback is star-projected, so the list goes in as List<Nothing>.
                                    callback.onSuccess(items as List<Nothing>)
                                } else {
                                    onError(result)
                                }
                            }

                            // Rows gathered by earlier steps are still delivered as a success;
                            // only an empty list counts as a failure. For example, a banner plus
                            // two strategies gives a 3-row success.
                            override fun onError(result: NetResult) {
                                if (!items.isEmpty()) {
                                    callback.onSuccess(items as List<Nothing>)
                                } else {
                                    callback.onFailure()
                                }
                            }
                        })) {
            // The same rule as onError, applied when the question request was not sent.
            if (!items.isEmpty()) {
                callback.onSuccess(items as List<Nothing>)
            } else {
                callback.onFailure()
            }
        }
    }

}
