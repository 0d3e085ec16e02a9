/*
 * Turns a notice list into the chat tab badge of a MainBadgeManager.
 */
package com.galnelio.createmusic.home.manager

import com.galnelio.createmusic.im.ctmim.model.NoticeModel
import io.reactivex.functions.Consumer

/**
 * Shows the count of unread notices on the chat tab badge of [manager]; none hides it.
 */
class RefreshChatBadgeCallback(private val manager: MainBadgeManager) : Consumer<List<NoticeModel>> {
    override fun accept(notices: List<NoticeModel>) {
        // For example, five notices with two read give 3 and a visible badge.
        val unread = notices.count { !it.isRead }
        manager.chatBadge?.apply {
            if (unread > 0) number = unread else clearNumber()
            isVisible = unread > 0
        }
    }
}
