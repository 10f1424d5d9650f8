/*
 * Drives the voucher claim flow: it checks login, sends a receive or exchange request through
 * VoucherRequest, and turns the server reply into dialogs, toasts, a status change on the shown
 * VoucherData and a DataChangeEvent on EventBus. Both request paths put a loading message on the
 * float view first, then restore its default in every response branch or when the request cannot
 * be sent. A success shows a non-cancelable dialog whose listener can open the user's voucher
 * page. A failure toasts the server's errMsg when present, falls back to fixed text otherwise, and
 * shows the shared error dialog for code 1001. The single instance comes from the companion's lazy
 * holder.
 */
package com.ll.llgame.module.voucher.manager

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.veltevio.basic_lib.floatview.LocalFloatViewManager
import com.veltevio.statistics.core.StatisticsManager
import com.game.proto.VoucherProtoData
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult
import com.ll.llgame.R
import com.ll.llgame.core.login.LoginManager
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.core.manager.UserInfoManager
import com.ll.llgame.module.common.event.AccountEvents.DataChangeEvent
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData
import com.ll.llgame.request.VoucherRequest
import com.ll.llgame.view.dialog.CommonDialogBuilder
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.AppContext
import com.xxlib.utils.ToastUtil
import com.xxlib.utils.log.LogUtil
import app.config.ServerUrls
import module.game_detail.GameDetailActivity
import org.greenrobot.eventbus.EventBus

class VoucherManager {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the first getManagerLazy call creates one
         * instance even when several threads call it at once.
         */
        private val managerLazy: Lazy<VoucherManager> = lazy { VoucherManager() }

        /**
         * Read once when the companion is initialized; every later getContext call returns this
         * same application context.
         */
        private val appContext: Context = AppContext.getContext()

        fun getManagerLazy(): VoucherManager {
            return managerLazy.value
        }

        fun getContext(): Context {
            return appContext
        }
    }

    /**
     * Used by receiveVoucher. Unlike the exchange callback, it only shows a dialog or a toast and
     * never changes any VoucherData status.
     */
    class ExchangeCallback : RequestCallback {

        override fun onProgress(current: Int, total: Int) {

        }

        override fun onSuccess(result: RequestResult) {
            LocalFloatViewManager.getInstance().showDefault()
            val reply: VoucherProtoData.VoucherProto? = result.data as? VoucherProtoData.VoucherProto

            // Only a reply whose result is 0 counts as success. A missing reply or any other
            // result goes to onFailure, so both cases get the same toast or dialog handling.
            if (reply != null && reply.result == 0) {
                val dialog = CommonDialogBuilder()
                dialog.title = getContext().getString(R.string.voucher_get_success)
                dialog.cancelable = false

                // A non-empty errMsg from the server replaces the default success text.
                dialog.content = if (TextUtils.isEmpty(reply.errMsg)) {
                    String.format("领取成功，可在我的-%s查看",
                            getContext().getString(R.string.voucher_name))
                } else {
                    reply.errMsg
                }
                dialog.secondButtonText = (getContext().getString(R.string.confirm))
                dialog.firstButtonText = (getContext().getString(R.string.voucher_view_my_voucher,
                        getContext().getString(R.string.voucher_name)))
                dialog.listener = (ExchangeDialogListener())
                DialogHelper.showDialog(ActivityStackManager.getInstance().getTopActivity(), dialog)
            } else {
                onFailure(result)
            }
        }

        override fun onFailure(result: RequestResult) {
            LocalFloatViewManager.getInstance().showDefault()
            // Code 1001 goes to the shared error dialog instead of a toast. Every other code
            // toasts either errMsg or the fallback text.
            if (result.code != 1001) {
                val reply: VoucherProtoData.VoucherProto? = result.data as? VoucherProtoData.VoucherProto
                if (reply != null && !TextUtils.isEmpty(reply.errMsg)) {
                    ToastUtil.show(reply.errMsg)
                } else {
                    ToastUtil.show("")
                }
            } else {
                DialogHelper.showErrorDialog(ActivityStackManager.getInstance().getTopActivity())
            }
        }

        /**
         * The positive click closes the dialog and opens the voucher list page. The negative click
         * only closes it.
         */
        class ExchangeDialogListener : CommonDialogBuilder.DialogButtonListener {

            override fun onPositiveClick(dialog: Dialog, context: Context) {
                dialog.cancel()
                PageRouter.startMyVoucherActivity()
            }

            override fun onNegativeClick(dialog: Dialog, context: Context) {
                dialog.cancel()
            }

        }
    }

    fun receiveVoucher(gameId: Long) {
        val userInfo = UserInfoManager.getUserInfo()
        // When the user is not logged in, only the login flow starts and no request is sent. The
        // caller must trigger the claim again after login.
        if (!userInfo.isLogined()) {
            LoginManager.getInstance().startLogin(getContext(), null)
        } else {
            LocalFloatViewManager.getInstance().showMessage("")

            val sent = VoucherRequest.requestReceiveVoucher(gameId, ExchangeCallback())

            // A false return means the request was not queued, so no callback will come to restore
            // the float view. It is restored here, with a no-network toast.
            if (!sent) {
                LocalFloatViewManager.getInstance().showDefault()
                ToastUtil.show(R.string.load_no_net)
            }
        }
    }

    fun onReceiveClick(voucherData: VoucherData) {
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo.isLogined()) {
            // Only states 0 and 1 are handled. Any other value falls through the when, so the
            // click does nothing for a logged-in user.
            when (VoucherData.getReceiveState(voucherData)) {
                0 -> {
                    exchangeVoucher(voucherData)
                }
                1 -> {
                    showVipNotEnough(voucherData)
                }

            }
        } else {
            LoginManager.getInstance().startLogin(AppContext.getContext(), null)
        }
    }

    private fun exchangeVoucher(voucherData: VoucherData) {
        LocalFloatViewManager.getInstance().showMessage("")

        val voucher = voucherData.data
        // The anonymous callback captures voucherData, so the reply can rewrite its status and
        // post it to listeners.
        val sent = VoucherRequest.requestExchangeVoucher(voucher.voucherId, object : RequestCallback {

            override fun onProgress(current: Int, total: Int) {

            }

            override fun onSuccess(result: RequestResult) {
                LocalFloatViewManager.getInstance().showDefault()
                val reply: VoucherProtoData.VoucherProto? = result.data as? VoucherProtoData.VoucherProto

                if (reply != null && reply.result == 0) {

                    val remainCount: Int

                    val receiveRes: VoucherProtoData.ReceiveVoucherRes = reply.receiveVoucherRes
                    // The count comes from the first voucherRemain entry, and only when the list
                    // is non-empty. For example, an empty list gives 0, which takes the branch
                    // that sets status 3.
                    remainCount = if (receiveRes.voucherRemainCount > 0) {
                        receiveRes.getVoucherRemain(0).count
                    } else {
                        0
                    }

                    val dialog = CommonDialogBuilder()
                    dialog.title = getContext().getString(R.string.voucher_get_success)
                    dialog.cancelable = false
                    // Default content, built with an empty count. It is replaced by the coloured
                    // version when remainCount is above 0.
                    dialog.content = getContext().getString(R.string.voucher_get_success_content,
                            "",
                            getContext().getString(R.string.voucher_name))

                    if (remainCount > 0) {
                        // The proto is rebuilt through toBuilder and assigned back to
                        // voucherData.data. The event then hands the same VoucherData object to
                        // subscribers.
                        voucherData.data = voucherData.data.toBuilder()
                                .setStatus(1)
                                .build()
                        EventBus.getDefault().post(DataChangeEvent()
                                .apply { setData(voucherData) })

                        val remainText = "" + remainCount + ""
                        val content = getContext().getString(R.string.voucher_get_success_content,
                                remainText,
                                getContext().getString(R.string.voucher_name))

                        val fgColor = getContext().resources.getColor(R.color.common_red)
                        val spannableContent = SpannableString(content)
                        // The red span starts at the fixed offset 7 and covers remainText.length
                        // characters. It only marks the count while the formatted resource text
                        // places the count at that offset, so editing the string resource means
                        // revisiting this offset.
                        spannableContent.setSpan(ForegroundColorSpan(fgColor),
                                7,
                                7 + remainText.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        dialog.content = spannableContent
                    } else {
                        voucherData.data = voucherData.data.toBuilder()
                                .setStatus(3)
                                .build()
                        EventBus.getDefault().post(DataChangeEvent()
                                .apply { setData(voucherData) })
                    }

                    dialog.secondButtonText = (getContext().getString(R.string.confirm))
                    dialog.firstButtonText = (getContext().getString(R.string.voucher_view_my_voucher,
                            getContext().getString(R.string.voucher_name)))
                    dialog.listener = (ReceiveDialogListener())
                    DialogHelper.showDialog(ActivityStackManager.getInstance().getTopActivity(), dialog)
                    // Each reply is reported once. Success reports here, after the dialog. A
                    // non-zero result is routed through onFailure, which reports before anything
                    // else.
                    reportResult("")
                } else {
                    onFailure(result)
                }
            }

            // Also reached from onSuccess when the reply is missing or its result is not 0.
            override fun onFailure(result: RequestResult) {
                reportResult("")
                LocalFloatViewManager.getInstance().showDefault()

                if (result.code != 1001) {
                    val reply: VoucherProtoData.VoucherProto? = result.data as? VoucherProtoData.VoucherProto
                    if (reply != null) {
                        // This resolves to the outer class's two-argument onFailure, which maps
                        // the result code to a new status.
                        onFailure(voucherData, reply)
                    } else {
                        ToastUtil.show("")
                    }
                } else {
                    DialogHelper.showErrorDialog(ActivityStackManager.getInstance().getTopActivity())
                }
            }
        })
        // Same handling as in receiveVoucher: no callback will arrive, so the loading state is
        // cleared here.
        if (!sent) {
            LocalFloatViewManager.getInstance().showDefault()
            ToastUtil.show(R.string.load_no_net)
        }
    }

    private class ReceiveDialogListener : CommonDialogBuilder.DialogButtonListener {

        override fun onPositiveClick(dialog: Dialog, context: Context) {
            dialog.cancel()
            PageRouter.startMyVoucherActivity()
        }

        override fun onNegativeClick(dialog: Dialog, context: Context) {
            dialog.cancel()
        }

    }

    /**
     * Tells the user which VIP level the voucher needs. Its listener can send them to the VIP web
     * page.
     */
    private fun showVipNotEnough(voucherData: VoucherData) {
        val builder = CommonDialogBuilder()
        builder.title = getContext().getString(R.string.tips)
        builder.content = (String.format("", getContext().getString(R.string.voucher_name))
                + getVipLevelText(voucherData)
                + "及以上用户的专属"
                + getContext().getString(R.string.voucher_name)
                + "。您的等级暂不可领取哦")
        builder.secondButtonText = (getContext().getString(R.string.confirm))
        builder.firstButtonText = ("")
        builder.listener = VipUpgradeDialogListener()
        DialogHelper.showDialog(ActivityStackManager.getInstance().getTopActivity(), builder)
    }

    private class VipUpgradeDialogListener : CommonDialogBuilder.DialogButtonListener {

        override fun onPositiveClick(dialog: Dialog, context: Context) {
            dialog.cancel()
            // Opens ServerUrls.vipUrl on the current top activity rather than the context passed
            // to the listener.
            PageRouter.startWebViewActivity(ActivityStackManager.getInstance().getTopActivity(), "VIP", ServerUrls.vipUrl)
        }

        override fun onNegativeClick(dialog: Dialog, context: Context) {
            dialog.cancel()
        }

    }

    /**
     * For example, vipLevel 3 gives "VIP3".
     */
    private fun getVipLevelText(voucherData: VoucherData): String {
        val voucher = voucherData.data
        return "VIP" + voucher.vipLevel
    }

    private fun reportResult(result: String) {
        // Reports only when at least two activities exist and the one second from the end of the
        // list is a GameDetailActivity. The size check keeps the index from reaching -1 when only
        // one activity is open.
        if (ActivityStackManager.getInstance().hasActivity()
                && ActivityStackManager.getInstance().getActivityList().size >= 2
                && ActivityStackManager.getInstance()
                        .getActivityList()[ActivityStackManager.getInstance().getActivityList().size - 2] is GameDetailActivity) {
            StatisticsManager.getInstance().createEvent().addParam("result", result).report(201706)
        }
    }

    /**
     * Exactly one toast is shown per call: the server's errMsg when it is non-empty, otherwise the
     * fixed text of the matching branch.
     */
    private fun onFailure(voucherData: VoucherData, reply: VoucherProtoData.VoucherProto) {
        LogUtil.i("VoucherManager", "onFailure error code : " + reply.result)
        var tipsToasted = false

        if (!TextUtils.isEmpty(reply.errMsg)) {
            ToastUtil.show(reply.errMsg)
            tipsToasted = true
        }

        // For example, result 1011 with an empty errMsg sets status 4 and shows the fixed toast.
        // Codes not listed keep the current status but still reach the event post below.
        when (reply.result) {
            1010 -> {
                voucherData.data = voucherData.data.toBuilder()
                        .setStatus(3)
                        .build()

                if (!tipsToasted) {
                    ToastUtil.show("您已经领取过了哦~")
                }
            }
            1011 -> {
                voucherData.data = voucherData.data.toBuilder()
                        .setStatus(4)
                        .build()

                if (!tipsToasted) {
                    ToastUtil.show("来晚了，代金券被抢光了哦~")
                }
            }
            1012 -> {
                voucherData.data = voucherData.data.toBuilder()
                        .setStatus(5)
                        .build()
                EventBus.getDefault().post(DataChangeEvent()
                        .apply { setData(voucherData) })
                if (!tipsToasted) {
                    ToastUtil.show("您的VIP等级不够哦~")
                }
            }
            1015 -> {
                voucherData.data = voucherData.data.toBuilder()
                        .setStatus(2)
                        .build()

                if (!tipsToasted) {
                    ToastUtil.show("该代金券已经过期了~")
                }
            }
            else -> {
                if (!tipsToasted) {
                    ToastUtil.show("")
                }
            }
        }
        // Posted for every result code, so subscribers refresh even when the status did not
        // change.
        EventBus.getDefault().post(DataChangeEvent()
                .apply { setData(voucherData) })
    }
}
