/*
 * Applies a FollowEvent to the UserListAdapter's rows. The first user whose id equals the event id
 * takes the event's status as its relation, and only that row is redrawn. Every action value runs
 * the same steps, so action does not change the result.
 */
package com.galnelio.createmusic.common.fragment

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.event.FollowEvent
import com.galnelio.createmusic.personal.adapter.UserListAdapter

class FollowEventHandler(val adapter: UserListAdapter, val action: Int) : (FollowEvent) -> Unit {
    override fun invoke(t: FollowEvent) {
        when (action) {
            0 -> {
                val followEvent = t
                val target = adapter
                // Each row is cast to UserModel, so any other item type throws; when no id
                // matches, nothing changes.
                for (i in 0 until target.data.size) {
                    val userModel = target.data[i] as UserModel
                    if (userModel.id == followEvent.id) {
                        userModel.relation = followEvent.status
                        target.notifyItemChanged(i)
                        break
                    }
                }
            }
            else -> {
                val followEvent = t
                val target = adapter
                for (i in 0 until target.data.size) {
                    val userModel = target.data[i] as UserModel
                    if (userModel.id == followEvent.id) {
                        userModel.relation = followEvent.status
                        target.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }
}
