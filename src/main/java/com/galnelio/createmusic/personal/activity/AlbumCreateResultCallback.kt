/*
 * Receives results from screens the album-create activity launches, and the action fixed at
 * construction says which screen this callback serves. Any result other than RESULT_OK is ignored.
 * Work lists from either picker go to showWorks. An edited album replaces the album inside the
 * current albumInfo, and that info is written back to the view model.
 */
package com.galnelio.createmusic.personal.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel

class AlbumCreateResultCallback(
    val activity: AlbumCreateActivity, val action: Int
) : ActivityResultCallback<ActivityResult> {

    /**
     * A missing intent, a missing extra or an extra that isn't a list all give an empty list. List
     * items of any other type are dropped.
     */
    @Suppress("DEPRECATION")
    private fun worksExtra(result: ActivityResult, key: String): ArrayList<AlbumCreateWorkModel> =
        (result.data?.getSerializableExtra(key) as? ArrayList<*>)
            ?.filterIsInstance<AlbumCreateWorkModel>()
            ?.let { ArrayList(it) }
            ?: ArrayList()

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (action) {
            // AlbumSelectWorkActivity
            0 -> activity.showWorks(worksExtra(result, "key_selected_works"))

            // AlbumWorkManagerActivity
            1 -> activity.showWorks(worksExtra(result, "key_album_work_list"))

            // AlbumEditActivity
            else -> {
                @Suppress("DEPRECATION")
                val album = result.data?.getSerializableExtra("key_album_model") as? AlbumModel ?: return
                // If no album info has loaded yet, the edited album is discarded.
                val albumInfoModel = activity.albumViewModel.albumInfo.value ?: return
                albumInfoModel.album = album
                activity.albumViewModel.albumInfo.value = albumInfoModel
            }
        }
    }
}
