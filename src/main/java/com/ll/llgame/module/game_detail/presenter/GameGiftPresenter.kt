/*
 * Builds the game gift tab as one list of rows, in two chained requests. loadGifts fetches
 * activities and, on a first non-refresh load, adds an activity header, activity rows, a gift
 * header and an info row to the shared items list. It then calls loadWelfare, which fetches gifts,
 * replaces any earlier gift rows after lastHeaderIndex and delivers the list. In refresh mode only
 * the activity rows are delivered and no gift request follows a successful response. loadGifts
 * must run first because it stores the callback that loadMoreListener later reuses.
 */
package com.ll.llgame.module.game_detail.presenter

import android.view.View
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veltevio.statistics.core.StatisticsManager
import com.veltevio.basic_lib.floatview.LocalFloatViewManager
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.module.game_detail.model.DataItem
import com.ll.llgame.module.game_detail.model.HeaderItem
import com.ll.llgame.module.game_detail.model.InfoItem
import com.ll.llgame.module.game_detail.model.TitleItem
import com.ll.llgame.module.game_detail.contract.WelfareContract
import com.ll.llgame.module.gift.model.GiftItemData
import com.ll.llgame.request.ActivityRequest
import com.ll.llgame.request.GiftRequest
import com.ll.llgame.view.dialog.DialogHelper
import com.game.proto.ActivityData
import com.game.proto.GameGiftData
import com.game.proto.GameDetailProto
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult as Response
import com.xxlib.utils.ApplicationUtils
import com.xxlib.utils.DensityUtils

class GameGiftPresenter() : WelfareContract.WelfarePresenter {
    /**
     * Nullable, so gift requests fall back to a null package name and app id 0 when unbound; the
     * header click handlers and the info row use !! and throw if it was never bound.
     */
    private var softData: GameDetailProto.GameSoftDetail? = null
    /**
     * Rows kept between calls: headers first, then activities, then gifts. Only a loadGifts call
     * with offset 0 clears it.
     */
    private val items = ArrayList<MultiItemEntity>()
    /**
     * Stays 0 until a first non-refresh load sets it, so a gift load before that keeps only index
     * 0.
     */
    private var lastHeaderIndex = 0
    private lateinit var callback: OnLoadDataCompleteCallback<*>
    /**
     * Sent to requestGameGifts as its own argument, apart from offset; only loadMoreListener
     * changes it.
     */
    private var page = 1



    interface LoadMoreListener {
        fun onLoadMore(page: Int)
    }

    /**
     * Given to the info row. onLoadMore stores the page and reloads gifts from offset 0, so the
     * rows after the headers are replaced rather than appended. It reuses the callback from the
     * last loadGifts call.
     */
    private val loadMoreListener: LoadMoreListener = object : LoadMoreListener {
        override fun onLoadMore(page: Int) {
            LocalFloatViewManager.getInstance().showMessage("正在加载")
            this@GameGiftPresenter.page = page
            loadWelfare(0, 15, callback)

        }
    }

    private var view: WelfareContract.WelfareView? = null

    /**
     * Lets the view be supplied at construction; the no-argument constructor leaves it null.
     */
    constructor(view: WelfareContract.WelfareView) : this() {
        this.view = view
    }

    override fun bindSoftData(softData: GameDetailProto.GameSoftDetail?) {
        this.softData = softData
    }

    /**
     * isRefresh true delivers only the activity rows, each marked checked. isRefresh false builds
     * headers at offset 0 and then always moves on to the gift request with the same offset, even
     * when the activity request fails.
     */
    override fun loadGifts(isRefresh: Boolean, appId: Long, offset: Int, pageSize: Int, callback: OnLoadDataCompleteCallback<*>) {
        this.callback = callback

        // Without a positive app id nothing is requested and the caller gets onFailure() at once.
        if (appId <= 0) {
            callback.onFailure();
            return
        }

        // Only items is cleared here; lastHeaderIndex keeps its old value until the headers are
        // rebuilt.
        if (offset == 0) {
            items.clear()
        }

        if (!ActivityRequest.requestGameActivities(appId, offset, pageSize, object : RequestCallback {
            override fun onFailure(result: Response) {
                // In non-refresh mode a failed activity request does not stop the page: the gift
                // list is still loaded.
                if (isRefresh) {
                    callback.onFailure()
                } else {
                    loadWelfare(offset, 15, callback)
                }
            }

            override fun onSuccess(result: Response) {
                if (result.data == null) {
                    this.onFailure(result)
                    return
                }

                val rsp = result.data as ActivityData.ActivityProto
                if (rsp.result == 0) {
                    val activityRes = rsp.gameActivityRes
                    if (null != activityRes) {
                        // 显示活动相关信息
                        if (!isRefresh && offset == 0 && activityRes.activitiesCount > 0) {
                            // 显示活动头部信息
                            val btn = HeaderItem.ButtonInfo()
                            btn.setText("更多")
                            btn.setListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Opens the activity list for this appId, then sends a
                                    // statistics event with the app and package names.
                                    PageRouter.startActivityList(ActivityStackManager.getInstance().getCurrentActivity(), appId);
                                    StatisticsManager.getInstance().newEvent()
                                            .add("appName", softData!!.base.appName)
                                            .add("pkgName", softData!!.base.pkgName)
                                            .send(201789);
                                }
                            })

                            // The activity header is added only on a first non-refresh load that
                            // returned at least one activity, so an empty activity list adds no
                            // header.
                            val item = HeaderItem()
                            item.setTitle("游戏活动")
                            item.setLeftButton(btn)
                            item.setSidePadding(DensityUtils.dip2px(ApplicationUtils.getContext(), 15f))
                            items.add(item)
                        }

                        // 遍历活动信息
                        val list = ArrayList<DataItem>()
                        activityRes.activitiesList.forEach {
                            val dataItem = DataItem(it)
                            // Rows are marked checked only in refresh mode.
                            dataItem.setChecked(isRefresh)
                            list.add(dataItem)
                        }

                        // Refresh sends the activity rows straight to the caller and leaves items
                        // untouched. Otherwise they wait in items until loadWelfare delivers the
                        // whole list.
                        if (isRefresh) {
                            callback.onSuccess(list as List<Nothing>)
                        } else {
                            items.addAll(list)
                        }
                    }

                    // The gift header and info row are added on every first non-refresh load, even
                    // when the response had no activity data.
                    if (!isRefresh && offset == 0) {
                        // 显示游戏礼包top元素
                        val btnLeft = HeaderItem.ButtonInfo()
                        btnLeft.setText("我的礼包")
                        btnLeft.setListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                PageRouter.startMyGift(ApplicationUtils.getContext())
                                StatisticsManager.getInstance().newEvent()
                                        .add("appName", softData!!.base.appName)
                                        .add("pkgName", softData!!.base.pkgName)
                                        .send(201792)
                            }
                        })

                        val btnRight = HeaderItem.ButtonInfo()
                        btnRight.setText("反馈")
                        btnRight.setListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                PageRouter.startFeedback(ApplicationUtils.getContext())
                                StatisticsManager.getInstance().newEvent()
                                        .add("appName", softData!!.base.appName)
                                        .add("pkgName", softData!!.base.pkgName)
                                        .send(201793)
                            }
                        })

                        val item = HeaderItem()
                        item.setTitle("游戏礼包")
                        item.setTopPadding(DensityUtils.dip2px(ApplicationUtils.getContext(), 15f))
                        item.setSidePadding(DensityUtils.dip2px(ApplicationUtils.getContext(), 15f))
                        item.setLeftButton(btnLeft)
                        item.setRightButton(btnRight)
                        items.add(item)

                        // 显示游戏礼包顶部信息
                        val infoItem = InfoItem()
                        infoItem.setName(softData!!.base.appName)
                        infoItem.setValue(softData!!.base.pkgName)
                        // The info row carries loadMoreListener, which is how a later page of
                        // gifts is requested.
                        infoItem.setDetail(loadMoreListener)
                        items.add(infoItem)

                        // lastHeaderIndex is the index of the last header row, the info item. Every
                        // later gift load at offset 0 drops the rows after this index and keeps
                        // the headers. Example: activity header, two activities, gift header and
                        // info item fill indices 0 to 4, so lastHeaderIndex is 4.
                        lastHeaderIndex = items.lastIndex
                        loadWelfare(offset, 15, callback)
                    } else if (!isRefresh) {
                        loadWelfare(offset, 15, callback)
                    }
                } else {
                    this.onFailure(result)
                }
            }

            override fun onProgress(currentSize: Int, totalSize: Int) {

            }
        })) {
            // The request was not sent: refresh reports failure, otherwise the gifts are still
            // loaded.
            if (isRefresh) {
                callback.onFailure()
            } else {
                loadWelfare(offset, 15, callback)
            }
        }
    }

    override fun loadWelfare(offset: Int, pageSize: Int, callback: OnLoadDataCompleteCallback<*>) {
        // Package name and app id come from softData; page is the field set by loadMoreListener,
        // not derived from offset.
        if (!GiftRequest.requestGameGifts(softData?.base?.pkgName, softData?.appId
                        ?: 0L, offset, pageSize, page, object : RequestCallback {
            override fun onFailure(result: Response) {
                // Every outcome of the gift request calls showDefault, including a send that
                // fails, which undoes the message shown by loadMoreListener.
                LocalFloatViewManager.getInstance().showDefault()
                // 1001 also shows the login dialog. Either way the caller is told of the failure.
                if (result.code == 1001) {
                    DialogHelper.showLoginDialog(ActivityStackManager.getInstance().getCurrentActivity())
                    callback.onFailure()
                } else {
                    callback.onFailure()
                }
            }

            override fun onSuccess(result: Response) {
                if (result.data == null) {
                    this.onFailure(result)
                    return
                }

                LocalFloatViewManager.getInstance().showDefault()
                val rsp = result.data as GameGiftData.GameGiftProto
                if (rsp.result == 0) {
                    val giftListRes = rsp.giftListRes
                    val list = ArrayList<MultiItemEntity>()
                    // An empty page at offset 0 becomes a single TitleItem row; at later offsets
                    // an empty list is delivered.
                    if (giftListRes.giftsList.size > 0) {
                        giftListRes.giftsList.forEach {

                            val data = GiftItemData()
                            data.setGiftInfo(it)
                            data.setPkgName(softData?.base?.pkgName)
                            data.setAppName(softData?.base?.appName)
                            data.setAppId(softData?.appId ?: 0L)
                            list.add(data)

                        }
                    } else if (offset == 0) {
                        // 显示暂无可领礼包
                        val title = TitleItem()
                        title.setTitle("暂无可领礼包")
                        list.add(title)
                    }

                    // 判断是否是刷新
                    if (offset == 0) {
                        // Rows after lastHeaderIndex are the previous gift list. They are removed before
                        // the new page is added so the headers stay and gifts are not repeated.
                        // With lastHeaderIndex 4 and 9 rows, indices 5 to 8 are removed.
                        if (items.lastIndex > lastHeaderIndex) {
                            val remove = ArrayList<MultiItemEntity>()
                            var index = 0
                            // Rows are picked by position; the running index stands in for the
                            // list index, since forEach gives none.
                            items.forEach {
                                if (index > lastHeaderIndex) {
                                    remove.add(it)
                                }
                                index++
                            }
                            items.removeAll(remove)
                        }
                        items.addAll(list)
                        // Offset 0 delivers the whole items list: headers, activity rows and the
                        // new gifts. Later offsets deliver only the rows of the new page.
                        callback.onSuccess(items as List<Nothing>)
                    } else {
                        callback.onSuccess(list as List<Nothing>)
                    }
                } else {
                    this.onFailure(result)
                }
            }

            override fun onProgress(currentSize: Int, totalSize: Int) {

            }
        })) {
            LocalFloatViewManager.getInstance().showDefault()
            callback.onFailure()

        }
    }
}
