package com.galnelio.createmusic.work.view

import com.galnelio.createmusic.common.event.FollowEvent

/**
 * Listener shared by [WorkDetailAuthorInfoView]: type 0 forwards a text to the view's listener,
 * any other type applies a follow event to the shown user.
 */
class WorkDetailAuthorInfoCallback(
    private val view: WorkDetailAuthorInfoView,
    private val type: Int
) : (Any?) -> Unit {
    /**
     * The cast below matches type: type 0 expects a String, any other type a FollowEvent, and a
     * mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val text = value as String
                view.onActionClickListener?.invoke(text)
            }

            else -> {
                val event = value as FollowEvent
                // Events that arrive before a user is set, or that are for another user, are
                // ignored.
                val user = view.user ?: return
                if (event.id != user.id) {
                    return
                }
                user.relation = event.status
                view.updateFollowState()
            }
        }
    }
}
