/*
 * Sends two requests for a game detail page and reports each result to a view. loadRecommendByName
 * sends an open-service request: success shows the empty state, failure shows a login dialog or a
 * toast. loadRecommend turns recommended games into SoftInfo rows. All view calls go through a
 * ViewForwarder created in attachView. Until attachView runs, the listener is null and results are
 * dropped.
 */
package com.ll.llgame.module.game_detail.presenter

import android.text.TextUtils
import com.ll.llgame.R
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.module.game_detail.model.SoftInfo
import com.ll.llgame.module.game_detail.contract.RecommendContract
import com.ll.llgame.module.open.request.OpenServiceRequest
import com.ll.llgame.request.RequestHelper
import com.ll.llgame.view.dialog.DialogHelper
import com.game.proto.GameProtos as GameData
import com.game.proto.OpenServiceData
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult as Response
import com.xxlib.utils.ToastUtil

class GameRelatedPresenter : RecommendContract.RecommendPresenter {
    /**
     * Null until attachView; every use goes through ?. so early results are ignored.
     */
    private var listener: ViewForwarder? = null

    /**
     * Nothing is passed back to the view on failure; feedback is a dialog or a toast only.
     */
    override fun loadRecommendByName(id: Long, name: String?) {
        if (!OpenServiceRequest.requestOpenService(id, name, object : RequestCallback {
                    override fun onFailure(result: Response) {
                        // Code 1001 shows the login dialog instead of a toast.
                        if (result.code == 1001) {
                            DialogHelper.showLoginDialog(ActivityStackManager.getInstance().getCurrentActivity());
                        } else {
                            // A safe cast, because a failure may carry no data or data of another
                            // type; the server message is shown if present, else the generic
                            // no-network string.
                            val rsp = result.data as? OpenServiceData.OpenServiceProto
                            if (rsp != null && !TextUtils.isEmpty(rsp.msg)) {
                                ToastUtil.showText(rsp.msg);
                            } else {
                                ToastUtil.showRes(R.string.load_no_net)
                            }
                        }
                    }

                    override fun onSuccess(result: Response) {
                        if (result.data == null) {
                            onFailure(result)
                            return
                        }

                        val rsp = result.data as OpenServiceData.OpenServiceProto;
                        if (rsp.result == 0) {
                            // A zero result only shows the empty state; no other field of the
                            // response is read.
                            listener?.showEmpty()
                        } else {
                            onFailure(result)
                        }
                    }

                    override fun onProgress(currentSize: Int, totalSize: Int) {

                    }
                })) {
            // The request was not sent, which is shown with the same no-network toast.
            ToastUtil.showRes(R.string.load_no_net)
        }
    }

    /**
     * Each call makes a new forwarder, replacing the old one; a null view is stored as is and
     * makes later forwarded calls throw.
     */
    override fun attachView(view: RecommendContract.RecommendView?) {
        listener = ViewForwarder()
        listener!!.setDelegate(view)
    }

    /**
     * Failure, a non-zero result or an unsent request gives showRecommendList(null). A successful
     * response with no games gives an empty list.
     */
    override fun loadRecommend(gameId: Long, offset: Int, pageSize: Int) {
        if (!RequestHelper.requestRecommendGames(gameId, offset, pageSize, object : RequestCallback {
                    override fun onFailure(result: Response) {
                        listener?.showRecommendList(null)
                    }

                    override fun onSuccess(result: Response) {
                        if (result.data == null) {
                            onFailure(result)
                            return
                        }

                        val rsp = result.data as GameData.GameProto
                        if (rsp.result == 0) {
                            val page = rsp.recommendRes
                            val list = ArrayList<SoftInfo>()
                            if (page != null && page.softDataCount > 0) {
                                page.softDataList.forEach {
                                    val recommendSoftInfo = SoftInfo()
                                    // parse's return value is what is added, not the
                                    // recommendSoftInfo instance itself.
                                    list.add(recommendSoftInfo.parse(it))
                                }
                            }
                            listener?.showRecommendList(list)
                        } else {
                            onFailure(result)
                        }
                    }

                    override fun onProgress(currentSize: Int, totalSize: Int) {

                    }
                })) {
            listener?.showRecommendList(null)
        }
    }

    /**
     * Passes each view call to the delegate set through setDelegate, with no checks or changes.
     */
    inner class ViewForwarder : RecommendContract.RecommendView {
        private var delegate: RecommendContract.RecommendView? = null
        fun setDelegate(delegate: RecommendContract.RecommendView?) {
            this.delegate = delegate
        }

        override fun showEmpty() {
            // !! throws if no delegate was set, for example after attachView(null).
            delegate!!.showEmpty()
        }

        override fun showRecommendList(appList: MutableList<SoftInfo>?) {
            delegate!!.showRecommendList(appList)
        }

    }


}
