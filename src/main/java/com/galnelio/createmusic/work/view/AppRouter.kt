/*
 * Turns a user reference into an opened profile: navigateToUserDetail puts the user id and a
 * translucent-image flag into a bundle and has CommonFragmentActivity host ProfileFragment with
 * it.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.os.Bundle
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.personal.fragment.ProfileFragment

/**
 * Opens screens reached from the work detail views.
 */
object AppRouter {

    /** Opens the user's profile page; a user without an id opens nothing. */
    fun navigateToUserDetail(context: Context, user: UserModel) {
        val userId = user.id ?: return
        // A blank id is rejected the same way as a null one.
        if (userId.isBlank()) return
        val bundle = Bundle().apply {
            putString("key_user_id", userId)
            putBoolean("key_is_translucent_img", true)
        }
        CommonFragmentActivity.start(context, ProfileFragment::class.java.name, bundle)
    }
}
