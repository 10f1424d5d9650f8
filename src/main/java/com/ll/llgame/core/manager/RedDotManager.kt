/*
 * Keeps unread counts per message type in a map, plus one total for the 我的消息 dot taken when the
 * map is replaced.
 */
package com.ll.llgame.core.manager

/**
 * 未读消息数（红点），按消息类型记录
 */
class RedDotManager private constructor() {

    private val unreadCounts = HashMap<Int, Int>()

    /** The count behind the 我的消息 dot: the sum of the per-type counts when they were last set. */
    private var unreadMessageCount = 0

    fun getUnreadCount(type: Int): Int {
        // Types never set, or since cleared, read as 0.
        return unreadCounts[type] ?: 0
    }

    /** Replaces every per-type count with the given ones. */
    fun setUnreadCounts(counts: Map<Int, Int>) {
        unreadCounts.clear()
        unreadCounts.putAll(counts)
        // Example: {1 to 2, 3 to 5} gives 7; later clearUnread calls leave this total as it was.
        unreadMessageCount = counts.values.sum()
    }

    fun getUnreadMessageCount(): Int {
        return unreadMessageCount
    }

    /** Clears only the 我的消息 count; the per-type counts stay for the pages that read them. */
    fun clearUnreadMessage() {
        unreadMessageCount = 0
    }

    fun clearUnread(type: Int) {
        unreadCounts.remove(type)
    }

    companion object {
        val instance: RedDotManager by lazy { RedDotManager() }
    }
}
