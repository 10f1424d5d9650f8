/*
 * Builds the discover feed by requesting home data and turning the response into an ordered list
 * of multi-type list items for the loader callback. The order is carousel, quick entrances,
 * new-user voucher block, important game, recommend modules, hot categories, then a closing
 * divider. attachView stores the view in a ViewWrapper, and loadHomeData reads it to get the
 * BaseView the request is bound to. attachLoader starts one request per call. Click listeners
 * attached to the built items report statistics events carrying module title, 1-based module
 * position and game identity.
 */
package com.ll.llgame.module.main.discover

import android.view.View
import com.game.proto.BannerProto
import com.game.proto.HomeDataProto
import com.game.proto.RecommendProto
import com.sdk.core.mvp.BaseView
import com.game.proto.request.RequestCallback as ProtoCallback
import com.game.proto.request.RequestCallbackWrapper as ProtoRequest
import com.game.proto.request.RequestResult as ProtoResult
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.request.RequestHelper
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.module.main.contract.MainContract
import com.ll.llgame.module.main.item.DividerData
import com.ll.llgame.module.main.item.DownloadButtonConfig
import com.ll.llgame.module.main.item.ImportantGameData
import com.ll.llgame.module.main.item.NewUserGiftData
import com.ll.llgame.module.main.item.NewUserVoucherData
import com.ll.llgame.module.main.item.QuickEntrancesData
import com.ll.llgame.module.main.item.RecommendCategoryData
import com.ll.llgame.module.main.item.RecommendModuleBannerGameData
import com.ll.llgame.module.main.item.RecommendModuleData
import com.ll.llgame.module.main.item.ScreenshotGalleryItem
import com.ll.llgame.module.main.item.TextButtonConfig
import com.ll.llgame.module.main.item.TitleData
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.AppContext
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.preference.PreferenceUtils
import com.xxlib.utils.log.LogUtil
import org.greenrobot.eventbus.EventBus

/**
 * 发现 中间层
 */
class DiscoverPresenter : MainContract.Presenter {

    /**
     * Null until attachView runs. detachView clears only the view inside the wrapper, so this
     * field keeps pointing at the old wrapper afterwards.
     */
    private var viewWrapper: ViewWrapper? = null

    /**
     * Each call builds a new wrapper and replaces the previous one, so only the most recent view
     * is used by later requests.
     */
    override fun attachView(view: MainContract.View) {
        val normalViewWrapper = ViewWrapper()
        this.viewWrapper = normalViewWrapper.bindView(view)
    }

    /**
     * Leaves viewWrapper itself non-null, so the `!!` in loadHomeData passes and the failure
     * surfaces inside getBaseView instead.
     */
    override fun detachView() {
        viewWrapper?.unbindView()
    }

    /**
     * 轮播Item
     */
    private fun buildBannerAdapter(data: MutableList<BannerProto.BannerInfo>?): MultiItemEntity? {
        // Returning null instead of an empty item lets loadHomeData skip the carousel entirely
        // when there are no banners.
        if (data.isNullOrEmpty()) {
            return null
        }
        // Both paddings come from the same dimension resource. The click listener is the shared
        // singleton, which reports from the clicked view's tag rather than from this banner list.
        return ScreenshotGalleryItem()
                .setPaddingStart(AppContext.getContext().resources.getDimensionPixelSize(R.dimen.common_padding))
                .setPaddingEnd(AppContext.getContext().resources.getDimensionPixelSize(R.dimen.common_padding))
                .setItems(data)
                .setClickListener(MapTagClickListener)
    }

    /**
     * 主页模块
     */
    private fun buildRecommendModules(modules: MutableList<RecommendProto.Module>?): MutableList<MultiItemEntity>? {
        // Null or empty input yields null, not an empty list; the caller only adds items when the
        // result is non-null.
        if (modules.isNullOrEmpty()) {
            return null
        }
        val itemList = mutableListOf<MultiItemEntity>()
        for ((index, module) in modules.withIndex()) {
            // Copied into locals so the click listeners created below report this module's id and
            // title, not a later iteration's.
            val moduleId = module.id
            val moduleTitle = module.name
            // Position is 1-based and counts skipped modules too. If the module at index 1 has no
            // apps, it is dropped, but the module at index 2 still reports position 3.
            val position = index + 1

            // 只显示有数量的模块
            if (module.appCount > 0) {
                // Only modules whose appCount is above zero get here. Each one becomes a single
                // RecommendModuleData holding a header, at most one big banner and a list of
                // regular items.
                val moduleData = RecommendModuleData()
                val headerData = TextButtonConfig()
                headerData.setTitle(moduleTitle)
                        .setSubtitle(module.desc)
                        .setClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // The header click opens the module list by id and reports the
                                // module title and position.
                                PageRouter.openModuleList(moduleId)
                                StatisticsManager.getInstance().newEvent()
                                        .put("title", moduleTitle)
                                        .put("index", position.toString())
                                        .report(201514)
                            }
                        })
                moduleData.setHeader(headerData)

                val bigBanners = mutableListOf<RecommendModuleBannerGameData>()
                val items = mutableListOf<DownloadButtonConfig>()
                for ((appIndex, app) in module.appsList.withIndex()) {

                    val gameId = app.appId
                    val gameName = app.base.name
                    val packageName = app.base.packageName
                    // Only the first app can become a big banner, and only when its bannerStyle is
                    // positive. If the first app has bannerStyle 0, every app, including later
                    // ones with a positive style, goes into the regular list.
                    if (appIndex == 0 && app.bannerStyle > 0) {
                        val bigBannerGame = RecommendModuleBannerGameData()
                        bigBannerGame.setData(app)
                                .setClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        PageRouter.openGameDetail(view.context, gameName, packageName, gameId, -1)

                                        // The detail-page click and the download actions below
                                        // share the same fields. Only the type label differs from
                                        // the regular-list branch.
                                        StatisticsManager.getInstance().newEvent()
                                                .put("appName", gameName)
                                                .put("pkgName", packageName)
                                                .put("title", moduleTitle)
                                                .put("index", position.toString())
                                                .put("type", "大图样式")
                                                .report(201511)
                                    }
                                })
                                .setProgressListener(object : DownloadProgressBar.DownloadActionListener {
                                    override fun onClick(actionType: Int) {
                                        // 下载按钮动作码对应的统计事件
                                        val eventType: Int = when (actionType) {
                                            2001 -> 201513
                                            2002 -> 201512
                                            2005 -> 201537
                                            else -> -1
                                        }
                                        // Action codes not listed in the mapping give -1 and
                                        // report nothing, so only three download actions produce
                                        // an event.
                                        if (eventType != -1) {
                                            StatisticsManager.getInstance().newEvent()
                                                    .put("appName", gameName)
                                                    .put("pkgName", packageName)
                                                    .put("title", moduleTitle)
                                                    .put("index", position.toString())
                                                    .put("type", "大图样式")
                                                    .report(eventType)
                                        }
                                    }
                                })
                        bigBanners.add(bigBannerGame)
                    } else {
                        // Mirrors the big-banner branch exactly except for the type label, so any
                        // change to the reported fields has to be made in both branches.
                        val smallPicItem = DownloadButtonConfig()
                        smallPicItem.setData(app)
                                .setClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        PageRouter.openGameDetail(view.context, gameName, packageName, gameId, -1)

                                        StatisticsManager.getInstance().newEvent()
                                                .put("appName", gameName)
                                                .put("pkgName", packageName)
                                                .put("title", moduleTitle)
                                                .put("index", position.toString())
                                                .put("type", "普通列表样式")
                                                .report(201511)
                                    }
                                })
                                .setProgressListener(object : DownloadProgressBar.DownloadActionListener {
                                    override fun onClick(actionType: Int) {
                                        // 下载按钮动作码对应的统计事件
                                        val eventType: Int = when (actionType) {
                                            2001 -> 201513
                                            2002 -> 201512
                                            2005 -> 201537
                                            else -> -1
                                        }
                                        if (eventType != -1) {
                                            StatisticsManager.getInstance().newEvent()
                                                    .put("appName", gameName)
                                                    .put("pkgName", packageName)
                                                    .put("title", moduleTitle)
                                                    .put("index", position.toString())
                                                    .put("type", "普通列表样式")
                                                    .report(eventType)
                                        }
                                    }
                                })
                        items.add(smallPicItem)
                    }
                }
                // bigBanners may be empty and items may be empty; both are set either way.
                moduleData.setBanners(bigBanners)
                moduleData.setItems(items)
                // Stores the same 1-based position that the click events report, keeping displayed
                // and reported positions in step.
                moduleData.setPosition(position)

                itemList.add(moduleData)
            }
        }

        return itemList
    }

    private fun loadHomeData(loader: OnLoadDataCompleteCallback<*>) {
        val callback = object : ProtoCallback {
            override fun onSuccess(baseRequest: ProtoResult) {
                // The cast assumes the response payload is a HomeDataRsp. A non-zero code is
                // routed to onFailure below rather than building a partial list.
                val rsp = baseRequest.data as HomeDataProto.HomeDataRsp
                if (rsp.code == 0) {
                    val home = rsp.homeData
                    val adapterList = mutableListOf<MultiItemEntity>()

                    // 1.轮播
                    val bannerAdapter = buildBannerAdapter(home.bannersList)
                    // A null result (no banners) adds nothing.
                    bannerAdapter?.let { adapterList.add(it) }


                    // 2.快捷入口
                    if (home.entrancesCount > 0) {
                        // Entrances are copied from the response only when the count is positive,
                        // so an empty entrance row is never shown.
                        val entrances = QuickEntrancesData()
                        entrances.setEntrances(home.entrancesList)
                        adapterList.add(entrances)
                    }


                    // 3.新用户拉新礼包
                    if (home.hasNewUserVoucherInfo()) {
                        val guide = home.newUserVoucherInfo
                        val newUserGuide = NewUserVoucherData()
                        newUserGuide.setTitle(guide.title)
                        newUserGuide.setDesc(guide.desc)
                        // Avatars and vouchers are appended to lists the item already owns rather
                        // than replacing them.
                        newUserGuide.getAvatars().addAll(guide.avatarsList)
                        newUserGuide.getVoucherList().addAll(guide.vouchersList)

                        adapterList.add(newUserGuide)

                        // The guide event is posted only while the preference flag is false.
                        // Nothing in this class sets the flag, so every successful load posts
                        // again until it becomes true.
                        if (!PreferenceUtils.getBoolean("KEY_OF_SHOW_EXCHANGE_GUIDE")) {
                            val event = AccountEvents.ShowNewUserVoucherGuideEvent()
                            // A separate NewUserGiftData is filled with the same title,
                            // description, avatars and vouchers for the event, independent of the
                            // list item above.
                            val gift = NewUserGiftData()
                            gift.setTitle(home.newUserVoucherInfo.title)
                            gift.setDesc(home.newUserVoucherInfo.desc)
                            gift.avatars.addAll(home.newUserVoucherInfo.avatarsList)
                            gift.voucherList.addAll(home.newUserVoucherInfo.vouchersList)
                            event.setGiftData(gift)
                            EventBus.getDefault().post(event)
                        }
                    }


                    // 4.重点功能游戏
                    if (home.hasRecommendData()) {
                        // Added only when the response carries recommend data.
                        val importantGame = ImportantGameData()
                        importantGame.setRecommendData(home.recommendData)
                        adapterList.add(importantGame)
                    }


                    // 5.模块
                    val modules = buildRecommendModules(home.modulesList)
                    // A null result (no modules with apps) adds nothing; otherwise each kept
                    // module is appended in response order.
                    modules?.let { adapterList.addAll(it) }


                    // 6.热门题材
                    if (home.hotCategoriesCount > 0) {

                        // The title is added only together with the categories, so the header
                        // never appears without content. Horizontal padding is 15dp converted to
                        // pixels.
                        val hotCategoryTitle = TitleData()
                        hotCategoryTitle.setTitle("热门题材")
                                .setShowMore(false)
                                .setPaddingStart(DensityUtils.dp2px(AppContext.getContext(), 15f))
                                .setPaddingEnd(DensityUtils.dp2px(AppContext.getContext(), 15f))
                        adapterList.add(hotCategoryTitle)

                        val hotCategories = RecommendCategoryData()
                        hotCategories.setCategories(home.hotCategoriesList)
                        adapterList.add(hotCategories)
                    }

                    // 7.底部分割线
                    adapterList.add(DividerData())

                    // The list always ends with the divider, so even a response with no sections
                    // yields a one-item list.
                    loader.onSuccess(adapterList)
                } else {
                    // Reuses the failure path so a non-zero code logs and notifies the loader
                    // exactly like a transport failure.
                    onFailure(baseRequest)
                }

            }

            override fun onFailure(baseRequest: ProtoResult) {
                LogUtil.e("DiscoverPresenter", "请求数据失败")
                loader.onFailure()
            }

            // Progress updates are ignored.
            override fun onProgress(curr: Int, total: Int) {

            }

        }
        // This needs a bound view: attachLoader must come after attachView and before detachView().
        // Otherwise ViewWrapper.getBaseView() hits a null view and throws.
        val request = ProtoRequest(callback, viewWrapper!!.getBaseView())
        // When send returns false, the loader is told about the failure right away, with no log
        // entry.
        if (!RequestHelper.send(request)) {
            loader.onFailure()
        }
    }

    /**
     * The lock covers only the call to loadHomeData, which creates and sends one request; repeated
     * calls each send their own request and each notify the loader they were given.
     */
    @Synchronized
    override fun attachLoader(loader: OnLoadDataCompleteCallback<*>) {
        loadHomeData(loader)
    }

    /**
     * An inner class, so each wrapper belongs to a presenter instance; it implements the view
     * contract by forwarding to the bound view.
     */
    private inner class ViewWrapper : MainContract.View {
        private var view: MainContract.View? = null
        /**
         * Accepts null, which leaves the wrapper with no view, the same state as after unbindView.
         */
        fun bindView(view: MainContract.View?): ViewWrapper? {
            this.view = view
            return this
        }

        fun unbindView() {
            view?.let {
                view = null
            }
        }

        /**
         * Throws a NullPointerException when no view is bound, because the stored view is
         * dereferenced with `!!`.
         */
        override fun getBaseView(): BaseView {
            return this.view!!.getBaseView()
        }

    }

}

/**
 * A singleton shared by every carousel item built above, so it holds no per-item state and reads
 * everything from the clicked view.
 */
object MapTagClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        val tag = view.tag
        // Tags that aren't maps are ignored. Missing keys yield null values, while a non-string
        // value under one of the three keys makes the cast throw.
        if (tag is Map<*, *>) {
            StatisticsManager.getInstance().newEvent()
                    .put("title", tag["title"] as String?)
                    .put("index", tag["index"] as String?)
                    .put("type", tag["type"] as String?)
                    .report(201500)
        }
    }

}
