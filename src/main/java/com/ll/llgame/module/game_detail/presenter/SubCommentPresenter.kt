/*
 * Produces the paged item list for a game's comment tab, with the current sort order held in
 * sortType. attachView wraps the view in a ViewWrapper, and refresh detaches it so later
 * refreshList calls reach no view. bindSoftData must supply the game before loadComments, since
 * every request reads its package name and appId. Each successful page becomes comment items,
 * preceded on page 0 by a sort selector and followed by an empty or end-of-list item. Choosing
 * another sort in the selector updates sortType, asks the view to refresh the list and reports a
 * statistics event.
 */
package com.ll.llgame.module.game_detail.presenter

import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veltevio.statistics.core.StatisticsManager
import com.game.proto.CommentProtos.CommentProto
import com.game.proto.GameDetailProto.GameSoftDetail
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult
import com.ll.llgame.R
import com.ll.llgame.module.game_detail.model.CommentItem
import com.ll.llgame.module.game_detail.adapter.data.EmptyItem
import com.ll.llgame.module.game_detail.model.SelectItem
import com.ll.llgame.module.game_detail.model.TipsItem
import com.ll.llgame.module.game_detail.contract.CommentContract
import com.ll.llgame.module.game_detail.widget.SelectPopupWindow.OnSelectListener as OnDropdownSelectListener
import com.ll.llgame.request.CommentRequest
import com.xxlib.utils.AppContext
import com.xxlib.utils.log.LogUtil

class SubCommentPresenter : CommentContract.CommentPresenter {

    /**
     * Set only by attachView; calling refresh, or choosing a sort, before attachView touches an
     * uninitialized lateinit property and throws.
     */
    private lateinit var viewWrapper : ViewWrapper

    private var softData: GameSoftDetail? = null

    override fun attachView(view: CommentContract.CommentView) {

        viewWrapper = ViewWrapper()
        viewWrapper.attach(view)

    }

    override fun refresh() {

        viewWrapper.detach()

    }

    override fun bindSoftData(softData: GameSoftDetail?) {

        this.softData = softData

    }

    override fun loadComments(page: Int, pageSize: Int, callback: OnLoadDataCompleteCallback<*>) {

        requestComments(page, pageSize, callback, ArrayList<MultiItemEntity>())

    }

    // 排序名称 -> 排序类型
    private val sortMap = LinkedHashMap<String, Int>()

    /**
     * The LinkedHashMap keeps insertion order, which is the order the options reach the selector;
     * 2 is inserted first and is also sortType's initial value.
     */
    init {

        sortMap.put("按热度", 2)
        sortMap.put("按时间", 1)

    }

    private var sortType = 2

    /**
     * Reverse lookup of the current sortType's name by scanning the entries; returns an empty
     * string when no entry carries that value.
     */
    private fun findSortName() : String {

        for (key in sortMap.keys) {

            val value = sortMap[key]
            if (value != null && value == sortType) return key

        }

        return ""

    }

    private fun requestComments(page: Int, pageSize: Int, callback: OnLoadDataCompleteCallback<*>, comments : MutableList<MultiItemEntity>?) {

        // The !! makes binding non-null soft data a precondition of every page request.
        val pkgName = softData!!.base.packageName
        val appId = softData!!.appId

        val success = CommentRequest.requestComments(sortType, pkgName, appId, page, pageSize, object : RequestCallback {

            override fun onProgress(progress: Int, hasFinished: Int) {

            }

            override fun onSuccess(result: RequestResult) {

                if (result.data == null) {

                    onFailure(result)
                    return
                }

                val resp = result.data as CommentProto

                if (resp.result == 0) {

                    val res = resp.commentListRes

                    // Only the first page gets the selector header, so it appears once at the top
                    // of the list.
                    if (page == 0) {

                        val selectItem = SelectItem()
                        selectItem.defaultSelect = "游戏点评"
                        selectItem.selectedValue = findSortName()
                        selectItem.options = sortMap
                        selectItem.dropdown = object : OnDropdownSelectListener {

                            override fun onSelect(value: String?) {

                                // value must be one of the option keys, or the !! throws; picking
                                // the already active sort returns before any reload or tracking.
                                val newSortType = sortMap[value]!!

                                if (newSortType == sortType) return

                                sortType = newSortType

                                // The requests made for the refreshed list read the new sortType.
                                viewWrapper.refreshList()

                                trackSortSelected(value)

                            }

                            override fun onDismiss() {

                            }

                        }

                        comments?.add(selectItem)

                    }

                    //点评列表
                    for (i in 0..res.commentsCount - 1) {

                        val comment = CommentItem()
                        comment.commentInfo = res.getComments(i)
                        comment.title = softData!!.base.appName
                        comment.summary = softData!!.base.packageName

                        // Highlighting applies only to the very first comment of page 0 under sort
                        // type 2, and only when its first flag equals 1.
                        if (page == 0 && i == 0 && sortType == 2 && comment.commentInfo.flagsCount > 0 && comment.commentInfo.getFlags(0) == 1) {

                            comment.isHighlighted = true

                        }

                        comments?.add(comment)

                    }

                    // With pageSize 10: page 0 with no comments gets the empty item, page 2 with 4
                    // comments gets the end tip, and page 3 with 0 comments also gets the end tip,
                    // because the first branch requires page <= 0.
                    if (res.commentsCount <= 0 && page <= 0) {

                        val displayEmptyData = EmptyItem()
                        displayEmptyData.text = AppContext.getContext().getString(R.string.game_detail_comment_no_data_tips)
                        comments?.add(displayEmptyData)

                    } else if (res.commentsCount < pageSize) {

                        val info = TipsItem("没有更多评论了~")
                        comments?.add(info)

                    }

                    // comments is the fresh list passed in by loadComments; the cast satisfies the
                    // star-projected callback type.
                    callback.onSuccess(comments as List<Nothing>)

                    return

                }

                onFailure(result)
            }

            override fun onFailure(result: RequestResult) {

                callback.onFailure()
            }

        })

        if (!success) callback.onFailure()

    }

    /**
     * 界面的代理对象, detach 之后不再把回调转发给界面
     */
    inner class ViewWrapper : CommentContract.CommentView {

        private var view: CommentContract.CommentView? = null

        fun attach(view: CommentContract.CommentView?) {

            this.view = view

        }

        fun detach() {

            if (view == null) return

            view = null

        }

        /**
         * Forwards only while a view is attached, so a sort change after detach reaches no view.
         */
        override fun refreshList() {

            if (view != null) view!!.refreshList()

        }

    }

    /**
     * Maps the chosen sort name to a statistics event key; unknown names are logged and nothing is
     * reported.
     */
    private fun trackSortSelected(value: String?) {

        var eventKey: Int

        when (value) {

            "按热度" -> eventKey = 201771
            "按时间" -> eventKey = 201772

            else -> {

                LogUtil.d("GameDetailSubCommentPresenter", "unknow select")
                return

            }

        }


        var appName = ""
        var pkgName = ""

        // appName and pkgName stay empty when no game or base info has been bound, and the event
        // is still reported.
        val baseInfo = softData?.base

        if (baseInfo != null) {

            appName = baseInfo.appName
            pkgName = baseInfo.packageName

        }

        StatisticsManager.getInstance().newEvent().put("appName", appName).put("pkgName", pkgName).report(eventKey)

    }

}
