/*
 * Sends the recycle-record page request and the account-recycle request through ExchangeRequests.
 * Each callback is wrapped in a LifecycleRequestCallback tied to the attached view's lifecycle
 * provider, so attachView must run before either request method, because both read viewRef with
 * !!. Record results become HolderRecycleRecordItemData items that go to the adapter's load
 * callback, and then the view is told to cancel. Recycle results are posted as
 * AccountRedemptionEvent on EventBus. Both paths send a result code of 1001 to the login dialog on
 * the top activity.
 */
package com.ll.llgame.module.exchange.presenter

import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.game.proto.AccountExchangeData.AccountExchangeProto
import com.sdk.core.mvp.BaseView as LifecycleProvider
import com.game.proto.request.RequestCallbackWrapper as LifecycleRequestCallback
import com.game.proto.request.RequestResult as NetResult
import com.game.proto.request.RequestCallback
import com.ll.llgame.R
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.module.exchange.contract.RecycleRecordContract
import com.ll.llgame.module.exchange.request.ExchangeRequests
import com.ll.llgame.module.main.item.HolderRecycleRecordItemData
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * 提供回收相关的接口 网络请求
 */
class AccountRecyclePresenter : RecycleRecordContract.RecyclePresenter {

    /**
     * Holder that forwards cancel and lifecycle lookups to the current view; it stays null until
     * attachView runs.
     */
    private var viewRef: RecycleViewRef? = null

    override fun attachView(view: RecycleRecordContract.RecycleView) {
        // Each attach builds a new holder, so a later attach replaces the view that earlier
        // requests will cancel.
        this.viewRef = RecycleViewRef()
        this.viewRef?.setView(view)
    }

    override fun loadRecycleRecords(page: Int, pageSize: Int, callback: OnLoadDataCompleteCallback<*>) {
        val requestCallback = object : RequestCallback {
            override fun onSuccess(result: NetResult) {
                // Null data goes through onFailure, so the 1001-or-other split there decides the
                // outcome.
                if (result.data == null) {
                    onFailure(result)
                    return
                }
                val response = result.data as AccountExchangeProto

                // Only code 0 counts as success; any other code is passed to onFailure with the
                // original result.
                if (response.code == 0) {
                    val recycleResponse = response.recycleList
                    val records = mutableListOf<HolderRecycleRecordItemData>()

                    // A null list or a count of 0 still reports success, with an empty list. The
                    // guard checks count, while the loop walks logsList.
                    if (recycleResponse != null && recycleResponse.count > 0) {

                        // Each log becomes one item, kept in logsList order.
                        for (log in recycleResponse.logsList) {
                            val recycleRecordItemData = HolderRecycleRecordItemData().setRecycleLog(log)
                            records.add(recycleRecordItemData)
                        }
                    }

                    callback.onSuccess(records)
                    viewRef?.cancel()
                } else {
                    onFailure(result)
                }
            }

            override fun onProgress(current: Int, total: Int) {
            }

            override fun onFailure(result: NetResult) {
                // Code 1001 only opens the login dialog. Every other code fails the page load and
                // cancels the view.
                if (result.getCode() == 1001) {
                    DialogHelper.showLoginDialog(ActivityStackManager.getInstance().topActivity)
                } else {
                    callback.onFailure()
                    viewRef?.cancel()
                }
            }
        }
        // A false return from requestRecycleRecords is handled like a failure right away: the load
        // callback fails and the view cancels.
        if (!ExchangeRequests.requestRecycleRecords(page, pageSize, LifecycleRequestCallback(requestCallback, viewRef!!.getLifecycleProvider()))) {
            callback.onFailure()
            viewRef?.cancel()
        }
    }

    override fun recycleAccount(accountId: Long) {
        val requestCallback = RecycleResultCallback()
        // The outcome of this request reaches listeners through EventBus, not through the view.
        val result = ExchangeRequests.requestRecycleAccount(accountId, LifecycleRequestCallback(requestCallback, viewRef!!.getLifecycleProvider()))
        // When the request is not sent, the view is cancelled and a no-network toast is shown; no
        // event is posted.
        if (!result) {
            viewRef?.cancel()
            ToastUtil.show(R.string.gp_game_no_net)
        }
    }

    /**
     * Reports through EventBus instead of the view, so it needs no viewRef. Only the
     * non-zero branch copies response.code into the event.
     */
    class RecycleResultCallback : RequestCallback {
        override fun onSuccess(result: NetResult) {
            if (result.data == null) {
                onFailure(result)
                return
            }
            val response = result.data as AccountExchangeProto

            // Both branches copy response.message; success is true only for code 0.
            if (response.code == 0) {
                EventBus.getDefault().post(AccountEvents.AccountRedemptionEvent().apply {
                    this.success = true
                    this.message = response.message
                })
            } else {
                EventBus.getDefault().post(AccountEvents.AccountRedemptionEvent().apply {
                    this.success = false
                    this.message = response.message
                    this.code = response.code
                })
            }
        }

        override fun onProgress(current: Int, total: Int) {
        }

        /**
         * Code 1001 opens the login dialog and posts no event. Any other failure posts
         * success=false with a fixed message and no code.
         */
        override fun onFailure(result: NetResult) {
            if (result.code == 1001) {
                DialogHelper.showLoginDialog(ActivityStackManager.getInstance().topActivity)
            } else {
                EventBus.getDefault().post(AccountEvents.AccountRedemptionEvent().apply {
                    this.success = false
                    this.message = "赎回异常，请联系客服"
                })
            }
        }

    }

    /**
     * 持有绑定的View 并把调用转发给它
     */
    private class RecycleViewRef: RecycleRecordContract.RecycleView {
        private var mView: RecycleRecordContract.RecycleView? = null

        fun setView(view: RecycleRecordContract.RecycleView) {
            this.mView = view
        }

        /**
         * Before setView this does nothing.
         */
        override fun cancel() {
            mView?.cancel()
        }

        override fun getLifecycleProvider(): LifecycleProvider {
            // Needs setView to have run, because mView is read with !!.
            return mView!!.lifecycleProvider
        }
    }
}
