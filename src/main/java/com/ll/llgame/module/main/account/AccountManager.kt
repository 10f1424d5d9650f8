/*
 * Requests the new-user voucher and reports the outcome, with one shared instance. VoucherCallback
 * handles the result codes: 0 posts a successful NewUserVoucherEvent, and 1030 posts an
 * unsuccessful one. Each of these also sends its own statistics event. Any other result goes to
 * onFailure. There, code 1001 shows the account dialog, and everything else shows a toast with the
 * server's message or a no-network string.
 */
package com.ll.llgame.module.main.account

import com.game.proto.LiuLiuXVoucherData
import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult as ResponseResult
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.network.AccountRequestHelper
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.ApplicationUtils
import com.xxlib.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

class AccountManager {

    companion object {
        /**
         * The lazy delegate builds the instance on first access and reuses it afterwards.
         */
        val instance by lazy { AccountManager() }
    }

    class VoucherCallback : RequestCallback {
        override fun onSuccess(result: ResponseResult?) {
            if (result?.data == null) {
                // A missing payload goes to onFailure. Unless the code is 1001, this ends in the
                // no-network toast.
                onFailure(result)
                return
            }

            val response = result.data as LiuLiuXVoucherData.LiuLiuXVoucherProto
            when (response.result) {
                0 -> {
                    val busEvent = AccountEvents.NewUserVoucherEvent()
                    busEvent.setSuccess(true)
                    EventBus.getDefault().post(busEvent)

                    StatisticsManager.getInstance().newEvent()
                        .send(201562)
                }

                // Result 1030 still posts the event, but with success false, so subscribers handle
                // both outcomes.
                1030 -> {
                    val busEvent = AccountEvents.NewUserVoucherEvent()
                    busEvent.setSuccess(false)
                    EventBus.getDefault().post(busEvent)
                    StatisticsManager.getInstance().newEvent()
                        .send(201563)
                }

                else -> {
                    onFailure(result)
                }
            }
        }

        override fun onFailure(result: ResponseResult?) {
            // If result is null, its code is null and control goes to the else branch.
            when (result?.code) {
                1001 -> {
                    DialogHelper.showAccountDialog(ActivityStackManager.getInstance().getCurrentActivity())
                }

                else -> {
                    // For example, if data is present but errMsg is empty, the toast shows the
                    // no-network string.
                    val errorMsg = if (result?.data == null) {
                        ApplicationUtils.getContext().getString(R.string.gp_game_no_net)
                    } else {
                        val response = result.data as LiuLiuXVoucherData.LiuLiuXVoucherProto
                        if (response.errMsg.isNotEmpty()) {
                            response.errMsg
                        } else {
                            ApplicationUtils.getContext().getString(R.string.gp_game_no_net)
                        }
                    }
                    ToastUtil.showText(errorMsg)
                }
            }
        }

        override fun onProgress(current: Int, total: Int) {

        }
    }

    public fun requestVoucher() {
        // A new callback is made for each request. A false return means the request was not sent,
        // so no callback will follow and the toast is shown here.
        val result = AccountRequestHelper.requestNewUserVoucher(VoucherCallback())
        if (!result) {
            ToastUtil.showTextRes(R.string.gp_game_no_net)
        }
    }
}
