/*
 * One class backs four ProfileFragment lambdas, chosen by index. Index 0 blocks the shown user and
 * finishes the activity, and 1 only finishes it. Index 2 resolves the profile's user id, and any
 * other index reports whether the host activity is a MainActivity.
 */
package com.galnelio.createmusic.personal.fragment

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.home.activity.MainActivity

class LazyInitializer(val fragment: ProfileFragment, val index: Int) : Function0<Any?> {
  override fun invoke(): Any? {
      return when (index) {
          0 -> {
            fragment.viewModel.blockUser(fragment.userId)
            fragment.activity?.finish()
            Unit
        }
          1 -> {
            fragment.activity?.finish()
            Unit
        }
          2 -> {
            val args = fragment.arguments
            // Falls back to the session's own user id when there are no arguments, no key_user_id
            // entry, or a null value stored under it.
            if (args == null || !args.containsKey("key_user_id")) {
                UserSessionManager.getInstance().getUserId()
            } else {
                val args = fragment.arguments
                val userId = args?.getString("key_user_id")
                userId ?: UserSessionManager.getInstance().getUserId()
            }
        }
          else -> fragment.activity is MainActivity
      }
  }
}
