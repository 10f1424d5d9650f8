/*
 * Every call shows only the lower-version tip, whatever action or source is passed. The lazy
 * companion instance is created on first access and then shared.
 */
package com.ll.llgame.core.manager

import com.ll.llgame.R
import com.xxlib.utils.ToastUtil

/**
 * 处理服务器下发的动作
 */
class ActionManager private constructor() {

    /**
     * 这个版本没有可执行的动作，和无法处理的跳转一样提示升级
     */
    fun handleAction(action: Any?, source: Int) {
        ToastUtil.show(R.string.gp_game_lower_version_tip)
    }

    companion object {
        val instance: ActionManager by lazy { ActionManager() }
    }
}
