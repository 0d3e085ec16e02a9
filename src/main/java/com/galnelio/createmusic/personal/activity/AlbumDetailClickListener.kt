/*
 * Handles two clicks on the album detail screen. Action 0 opens the share dialog with the current
 * album info, which may be null, in its arguments. Any other action queues every work in the
 * adapter for playback, starting at the first, and then redraws the list.
 */
package com.galnelio.createmusic.personal.activity

import android.os.Bundle
import android.view.View
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AlbumInfoModel
import com.galnelio.createmusic.personal.fragment.ShareAlbumDialogFragment
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.PlaybackQueueManager

class AlbumDetailClickListener(
    val activity: AlbumDetailActivity, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val info: AlbumInfoModel? = activity.albumViewModel.albumInfo.value
                ShareAlbumDialogFragment().apply {
                    arguments =
                        Bundle().apply { putSerializable("key_album_info", info) }
                }.show(activity.supportFragmentManager, "ShareAlbumDialogFragment")
            }

            else -> {
                // The cast expects the adapter's backing list to be an ArrayList of WorkModel, and
                // any other list type fails here.
                @Suppress("UNCHECKED_CAST")
                val works = activity.workAdapter.data as ArrayList<WorkModel>
                PlaybackQueueManager.playQueue(MusicModel.fromWorkList(works), 0)
                activity.workAdapter.notifyDataSetChanged()
            }
        }
    }
}
