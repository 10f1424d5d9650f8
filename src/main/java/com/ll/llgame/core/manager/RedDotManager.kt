package com.ll.llgame.core.manager

/**
 * 未读消息数（红点），按消息类型记录
 */
class RedDotManager private constructor() {

    private val unreadCounts = HashMap<Int, Int>()

    fun getUnreadCount(type: Int): Int {
        return unreadCounts[type] ?: 0
    }

    fun setUnreadCount(type: Int, count: Int) {
        unreadCounts[type] = count
    }

    /**
     * 所有类型的未读数之和
     */
    fun getUnreadMessageCount(): Int {
        return unreadCounts.values.sum()
    }

    fun clearUnreadMessage() {
        unreadCounts.clear()
    }

    fun clearUnread(type: Int) {
        unreadCounts.remove(type)
    }

    companion object {
        val instance: RedDotManager by lazy { RedDotManager() }
    }
}
