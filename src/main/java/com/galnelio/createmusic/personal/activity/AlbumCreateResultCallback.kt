package com.galnelio.createmusic.personal.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel

/**
 * Handles results from three launchers chosen by action; a cancelled result leaves the screen
 * unchanged.
 */
class AlbumCreateResultCallback(
    val activity: AlbumCreateActivity, val action: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    @Suppress("UNCHECKED_CAST")
                    val worksList =
                        result.data?.getSerializableExtra(
                            "key_selected_works"
                        ) as? ArrayList<AlbumCreateWorkModel> ?: ArrayList()
                    activity.showWorks(worksList)
                }
            }

            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    @Suppress("UNCHECKED_CAST")
                    val worksList =
                        result.data?.getSerializableExtra(
                            "key_album_work_list"
                        ) as? ArrayList<AlbumCreateWorkModel> ?: ArrayList()
                    activity.showWorks(worksList)
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val album =
                        result.data?.getSerializableExtra(
                            "key_album"
                        ) as? AlbumModel
                    album?.let {
                        val albumInfoModel = activity.getViewModel().albumInfo.value
                        albumInfoModel?.album = album
                        // Setting the value again, even with the same object, makes LiveData
                        // notify observers of the changed album.
                        activity.getViewModel().albumInfo.value = albumInfoModel
                    }
                }
            }
        }
    }
}
