/*
 * Fetches one page of activities for the bound app and hands them to a paging callback as DataItem
 * rows. loadNews builds a DetailListCallback around the adapter callback and wraps it with the
 * attached view's requestHelper. The response is handled inside DetailListCallback. Call order
 * matters: bindSoftData must come before loadNews, and attachView should come before it too so the
 * helper is not null.
 */
package com.ll.llgame.module.game_detail.presenter

import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.ll.llgame.module.game_detail.model.DataItem
import com.ll.llgame.module.game_detail.contract.NewsContract
import com.ll.llgame.request.ActivityRequest
import com.game.proto.ActivityData
import com.game.proto.GameDetailProto
import com.game.proto.request.RequestCallbackWrapper as CallbackWrapper
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult as Response

class DetailListPresenter : NewsContract.NewsPresenter {

    private var view: NewsContract.NewsView? = null
    private lateinit var softData: GameDetailProto.GameSoftDetail

    /**
     * Turns a raw request result into the adapter callback's outcome. Null data or a non-zero
     * result code both end in onFailure(), so the adapter sees only success or failure.
     */
    class DetailListCallback(private val callback: OnLoadDataCompleteCallback<*>) : RequestCallback {
        override fun onFailure(result: Response?) {
            callback.onFailure()
        }

        override fun onSuccess(result: Response?) {
            if (result?.data == null) {
                onFailure(result)
                return
            }
            val rsp = result.data as ActivityData.ActivityProto
            if (rsp.result == 0) {
                val page = rsp.activityListRes
                val items = ArrayList<DataItem>()
                page.activitiesList.forEach {
                    items.add(DataItem(it))
                }
                // The adapter callback is star-projected, so the list is cast to List<Nothing> to
                // be accepted.
                callback.onSuccess(items as List<Nothing>)
            } else {
                onFailure(result)
            }
        }

        override fun onProgress(current: Int, total: Int) {

        }
    }

    override fun attachView(view: NewsContract.NewsView) {
        this.view = view
    }

    override fun loadNews(offset: Int, pageSize: Int, callback: OnLoadDataCompleteCallback<*>) {
        // softData is lateinit, so bindSoftData must run before this. If the request is not sent,
        // the callback's onFailure() is called at once, the same path as a failed response.
        if (!ActivityRequest.requestActivityList(softData.appId, offset, pageSize, CallbackWrapper(DetailListCallback(callback), view?.requestHelper))) {
            callback.onFailure()
        }
    }

    override fun bindSoftData(softData: GameDetailProto.GameSoftDetail) {
        this.softData = softData
    }
}
