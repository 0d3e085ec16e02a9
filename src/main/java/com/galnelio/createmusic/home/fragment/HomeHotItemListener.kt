/*
 * Handles taps on the home hot list: the play button either toggles the current track or starts
 * the whole list from the tapped row, and a row tap opens the work detail screen with the list as
 * its queue. Both paths rebuild the play list from the adapter through
 * HomeHotFragment.buildPlayList and read the fragment's viewModel, and both end with a full
 * adapter refresh.
 */
package com.galnelio.createmusic.home.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.home.player.HomeHotPlaybackQueueDataSource
import com.galnelio.createmusic.home.viewmodel.HomeHotViewModel
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.manager.PlayerMusicManager
import com.galnelio.createmusic.work.activity.WorkDetailActivity

class HomeHotItemListener(
    private val fragment: HomeHotFragment
) : BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.view_play) {
            val playList = HomeHotFragment.buildPlayList(adapter!!)
            // Indexing the built list by the adapter position relies on buildPlayList returning
            // one entry per row in the same order.
            val currentModel = playList[position] as MusicModel
            val currentPlaying = MusicPlaybackController.getCurrentMusic()
            val globalPlayer = MusicPlaybackController.globalPlayer

            // Same music: toggle play/pause; otherwise start the list from this item
            if (currentPlaying != null && PlayerMusicManager.isCurrentMusic(currentModel)) {
                if (MusicPlaybackController.isPlaying()) {
                    MusicPlaybackController.pause()
                } else {
                    MusicPlaybackController.play()
                }
            } else {
                PlaybackQueueManager.playQueue(playList, position)
                // The cast throws if the fragment's viewModel is not a HomeHotViewModel; the play
                // count is added only when a new queue starts, not on pause or resume.
                val viewModel = fragment.viewModel as HomeHotViewModel
                viewModel.addPlayCount2(playList[position].id2)
            }
            // Redraws every row so both the previously playing row and the new one update their
            // play state.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Returns early in teenager mode (isLoggedIn() is that flag), so rows open nothing there.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            return
        }
        val playList = HomeHotFragment.buildPlayList(adapter!!)
        WorkDetailActivity.startWithQueue(
            fragment.requireContext(),
            playList,
            position,
            HomeHotPlaybackQueueDataSource(
                fragment.listType,
                fragment.viewModel.page
            )
        )
        adapter.notifyDataSetChanged()
    }
}
