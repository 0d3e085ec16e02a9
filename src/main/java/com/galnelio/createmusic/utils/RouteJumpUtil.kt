/*
 * Finds the most recently listed FragmentActivity and shows the song-creation dialog fragment on
 * it.
 */
package com.galnelio.createmusic.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.createcenter.fragment.PresentsCreateSongDialogFragment
import com.galnelio.createmusic.createcenter.model.PresentsModel

object RouteJumpUtil {
    /**
     * Opens song creation for [presents] over the current activity; [source] names where the jump
     * started (PresentsImpSource).
     */
    @JvmStatic
    fun routerJumpPage(source: String, presents: PresentsModel) {
        // Takes the last FragmentActivity in ActivityCollector.activities; with none, nothing is
        // shown.
        val activity = ActivityCollector.activities.lastOrNull { it is FragmentActivity } as? FragmentActivity ?: return
        PresentsCreateSongDialogFragment().apply {
            // Only the present's id is passed to the dialog, under "arg_presents_id".
            arguments = Bundle().apply { putString("arg_presents_id", presents.id) }
        }.show(activity.supportFragmentManager, "PresentsCreateSongDialogFragment")
    }
}
