/*
 * Adds a goods item to favorites through a single shared instance and reacts to the reply. Success
 * shows a toast. Reply code 1001 opens the login dialog on the top activity. Code 1020 posts
 * FavoriteOffEvent with the id and type and shows the off-shelf toast. Any other failure, or a
 * request that never goes out, shows the no-network toast.
 */
package com.ll.llgame.module.favorite.manager

import com.game.proto.request.RequestCallback
import com.game.proto.request.RequestResult
import com.ll.llgame.R
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.module.exchange.request.GoodsRequests
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * Adds favorites (type 2: a goods item). A target taken off the shelf (reply code 1020) is
 * announced with FavoriteOffEvent; 1001 asks the user to log in.
 */
class FavoriteManager private constructor() {

    /**
     * The private constructor plus this companion keep every caller on the same instance.
     */
    companion object {
        private val instance = FavoriteManager()

        fun getInstance(): FavoriteManager = instance
    }

    fun addFavorite(id: Long, type: Int) {
        val sent = GoodsRequests.addFavorite(id, type, object : RequestCallback {
            override fun onSuccess(result: RequestResult) {
                ToastUtil.show(R.string.goods_favorite_success)
            }

            override fun onFailure(result: RequestResult) {
                // The code is read only on failure; reply codes other than 1001 and 1020 all end
                // in the generic no-network toast.
                when (result.code) {
                    1001 -> DialogHelper.showLoginDialog(ActivityStackManager.getInstance().topActivity)
                    1020 -> {
                        val event = AccountEvents.FavoriteOffEvent()
                        // The id goes into the event's game id field, so subscribers match on that
                        // together with the type.
                        event.setGameId(id)
                        event.setType(type)
                        EventBus.getDefault().post(event)
                        ToastUtil.show(R.string.goods_off_shelf)
                    }
                    else -> ToastUtil.show(R.string.gp_game_no_net)
                }
            }

            override fun onProgress(current: Int, total: Int) {
            }
        })
        // The request was never sent, so no callback will come and the user is told here.
        if (!sent) {
            ToastUtil.show(R.string.gp_game_no_net)
        }
    }
}
