/*
 * Loads one page of an inner game list and turns the response into adapter items for an
 * OnLoadDataCompleteCallback. On success it sets the view's title and right entry for every page.
 * On page 0 it places optional top image and description items first, then adds one
 * SearchResultItem per game, each with a background type and click listeners that send statistics.
 * A null response, a non-zero result or a request that could not be sent all end in a single
 * onFailure.
 */
package com.ll.llgame.module.inner_game_list.contract

import android.view.View
import com.game.proto.LiuMaoData
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestCallbackWrapper
import com.game.proto.request.RequestResult as ResponseResult
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.request.RequestHelper
import com.ll.llgame.module.inner_game_list.item.TopDescItem
import com.ll.llgame.module.inner_game_list.item.TopImageItem
import com.ll.llgame.module.main.item.SearchResultItem

class ListPresenter(
    val view: InnerGameListContract.ViewCallback
) : InnerGameListContract.Presenter {

    override fun loadData(
        id: Long,
        page: Int,
        pageSize: Int,
        onLoadDataCompleteCallback: OnLoadDataCompleteCallback<*>
    ) {

        // A false return means the request was not sent. In that case the check at the end reports
        // failure instead of this callback.
        val success = RequestHelper.requestInnerGameList(id, page, pageSize, RequestCallbackWrapper(object : RequestCallback {
            override fun onSuccess(result: ResponseResult?) {
                // Missing data is routed through onFailure, so the adapter gets exactly one
                // failure call.
                if (result?.data == null) {
                    onFailure(result)
                    return
                }
                val response = (result.data as LiuMaoData.LiuMaoDataProto)
                if (response.result == 0) {
                    val list = arrayListOf<Any>()
                    val res = response.gameListRes
                    val title = res.title
                    view.setTitle(title)
                    view.showRightEntry(res.showType)

                    // An empty game list still reaches onSuccess, but with an empty list; the top
                    // items are skipped even on page 0.
                    if (res.gameInfoList.isNotEmpty()) {
                        // Header items come only on the first page, so later pages append only
                        // game rows.
                        if (page == 0) {
                            if (res.topImage.isNotBlank()) {
                                val img = TopImageItem()
                                img.setImageUrl(res.topImage)
                                list.add(img)
                            }
                            if (res.topDesc.isNotBlank()) {
                                val desc = TopDescItem()
                                desc.setDesc(res.topDesc)
                                list.add(desc)
                            }
                        }

                        // showType 2 gives background type 1; any other value gives 4. For
                        // example, showType 1 gives 4.
                        val bgType = if (res.showType == 2) 1 else 4
                        for (gameInfo in res.gameInfoList) {
                            val launcherInfo = gameInfo.launcherInfo
                            val item = SearchResultItem(launcherInfo)
                            item.setBgType(bgType)
                            item.setExtraData(gameInfo.extraData)
                            list.add(item)
                            // The click listeners capture this response's title as the page label
                            // for the statistics event.
                            item.setOnClickItemListener(View.OnClickListener {
                                StatisticsManager.getInstance().newEvent()
                                    .put("page", res.title)
                                    .send(201566)
                            })
                            item.setOnClickButtonListener(View.OnClickListener {
                                StatisticsManager.getInstance().newEvent()
                                    .put("page", res.title)
                                    .send(201567)
                            })
                        }
                    }
                    // The cast lets the mixed item list pass to the star-projected callback.
                    onLoadDataCompleteCallback.onSuccess(list as List<Nothing>)
                } else {
                    onFailure(result)
                }
            }

            override fun onFailure(result: ResponseResult?) {
                onLoadDataCompleteCallback.onFailure()
            }

            // Progress is not used for this list.
            override fun onProgress(current: Int, total: Int) {

            }
        }, view.getBaseView()))
        if (!success) {
            onLoadDataCompleteCallback.onFailure()
        }
    }
}
