/*
 * Loads a game detail screen through two chained requests, and separately pages the game's
 * vouchers. loadById and loadByName only store the lookup key. start then sends the first request
 * by package name and id. That request's extra info, or null when it fails or cannot be sent, is
 * handed to requestSoftData. The second request picks the game to show, overwrites gameId with the
 * returned appId, and fills the view with extra info, detail and content, or shows the empty state
 * on any failure.
 */
package com.ll.llgame.module.game_detail.presenter

import android.text.TextUtils
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.game.proto.GameProtos.GameProto
import com.game.proto.GameDetailProto.GameExtraInfo as SoftDataEx
import com.game.proto.VoucherProtoData.VoucherProto
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult
import com.ll.llgame.module.game_detail.contract.DetailContract
import com.ll.llgame.module.game_detail.request.GameDetailRequest
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData
import com.ll.llgame.request.VoucherRequest
import com.xxlib.utils.log.LogUtil

class GameDetailPresenter(private val mView: DetailContract.DetailView) : DetailContract.DetailPresenter {

    private val tag = "GameDetailPresenter"

    /**
     * Both requests read these keys; whichever loader was not called leaves its key at the default
     * empty string or 0.
     */
    private var pkgName : String = ""
    private var gameId : Long = 0

    override fun loadById(id: Long) {
        this.gameId = id
    }

    override fun loadByName(pkgName : String) {
        this.pkgName = pkgName
    }

    override fun start() { requestGameData() }

    /**
     * Requests one page of vouchers for id; every failure path, including a request that could not
     * be sent, ends in the callback's onFailure.
     */
    override fun loadPage(id: Long, page: Int, pageNum: Int, onLoadDataCompleteCallback: OnLoadDataCompleteCallback<*>) {
        val success = VoucherRequest.requestVoucherList(page, pageNum, id,
                object : RequestCallback {

                    override fun onProgress(progress: Int, hasFinished: Int) {

                    }

                    override fun onSuccess(result: RequestResult) {

                        if (result.data == null) {

                            onFailure(result)
                            return

                        }

                        val resp = result.data as VoucherProto

                        // A non-zero result code is treated as failure and falls through to
                        // onFailure below.
                        if (resp.result == 0) {

                            val list = ArrayList<VoucherData>()
                            val res = resp.voucherListRes

                            for (voucher in res.vouchersList) {

                                list.add(VoucherData(1, voucher))

                            }

                            // The cast to List<Nothing> lets the list pass the star-projected
                            // callback type; the completion notice is only shown when the page
                            // held at least one voucher.
                            onLoadDataCompleteCallback.onSuccess(list as List<Nothing>)

                            if (list.size > 0) {

                                mView.showLoadComplete()

                            }

                            return

                        }

                        onFailure(result)
                    }

                    override fun onFailure(result: RequestResult) {

                        onLoadDataCompleteCallback.onFailure()
                    }

                })

        if (!success) onLoadDataCompleteCallback.onFailure()
    }

    private fun requestGameData() {

        val success = GameDetailRequest.requestGameByKey(pkgName, gameId,
                object : RequestCallback {

                    override fun onProgress(progress: Int, hasFinished: Int) {

                    }

                    // A null response or null payload goes to onFailure, which still continues to
                    // the second request.
                    override fun onSuccess(response: RequestResult?) {
                        if (response?.data == null) {

                            onFailure(response)
                            return

                        }

                        val resp = response.data as GameProto

                        if (resp.result == 0) {

                            val softDataExRes = resp.softDataExRes
                            // When the response lacks extra info, the default proto instance is
                            // passed instead, so a null reaching requestSoftData means the first
                            // request failed rather than that the data was absent.
                            var softDataEx: SoftDataEx? = if (softDataExRes.hasSoftDataEx()) softDataExRes.softDataEx else SoftDataEx.getDefaultInstance()

                            requestSoftData(softDataEx)

                            return

                        }

                        onFailure(response)
                    }

                    // Failure here is not fatal: the detail request still runs, just without extra
                    // info.
                    override fun onFailure(response: RequestResult?) {

                        requestSoftData(null)

                    }

                })

        // If the request could not be sent, the chain continues the same way as on failure.
        if (!success) requestSoftData(null)

    }

    /**
     * Fetches the game itself by package name and id, and is the only place where the view's
     * content or empty state is chosen.
     */
    private fun requestSoftData(softDataEx : SoftDataEx?) {

        LogUtil.d(tag, "requestSoftData")

        val success = GameDetailRequest.requestGameByIdOrName(pkgName, gameId,
                object : RequestCallback {

                    override fun onProgress(progress: Int, hasFinished: Int) {

                    }

                    override fun onSuccess(result: RequestResult) {
                        LogUtil.d(tag, "onSuccess")

                        if (result.data == null) {
                            onFailure(result)
                            return
                        }

                        val resp = result.data as GameProto
                        val gameListRes = resp.gameListRes

                        // Because && binds tighter than ||, the lists only count as empty when
                        // both are; e.g. gamesCount 0 and otherGamesCount 2 passes, and the next
                        // line takes getOtherGames(0).
                        if (resp.result != 0 || gameListRes == null || gameListRes.otherGamesCount <= 0 && gameListRes.gamesCount <= 0) {

                            onFailure(result)
                            return

                        }

                        val gameDetail = if (gameListRes.gamesCount > 0) gameListRes.getGames(0) else gameListRes.getOtherGames(0)

                        if (gameDetail == null) {

                            onFailure(result)
                            return

                        }

                        // Storing the resolved appId means a later start() sends both requests
                        // with this id, even if the screen was opened by package name.
                        gameId = gameDetail.appId

                        // softDataEx may be null here when the first request failed.
                        mView.showSoftDataEx(softDataEx)
                        mView.showSoftData(gameDetail)
                        mView.showContent()

                    }

                    // Hides loading and shows the empty state first, then only logs the server's
                    // errMsg when a payload is present.
                    override fun onFailure(result: RequestResult) {
                        LogUtil.d(tag, "onFailure")

                        if (mView != null) {
                            mView.hideLoading()
                            mView.showEmpty()
                        }

                        if (result.data != null) {

                            val resp = result.data as GameProto
                            if (!TextUtils.isEmpty(resp.errMsg)) {

                                // 记录数据异常
                                LogUtil.d(tag, "error msg : " + resp.errMsg)

                            }

                        } else {

                            // 记录数据异常
                            LogUtil.d(tag, "error msg : object is null")

                        }
                    }

                })

        // An unsent request shows the empty state without calling hideLoading.
        if (!success) {

            LogUtil.d(tag, "network not connected")
            if (mView != null) mView.showEmpty()

        }
    }

}
