/*
 * Handles taps on the publish list. The play button toggles or starts playback, and a row tap
 * opens work details with the list as its queue. Both paths build the queue with
 * PublishFragment.collectMusicModels and then redraw every row of the adapter.
 */
package com.galnelio.createmusic.market.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.manager.PlayerMusicManager
import com.galnelio.createmusic.work.activity.WorkDetailActivity

class PublishItemListener(val fragment: PublishFragment) : BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        when (view.id) {
            R.id.iv_play_or_pause -> {
                //如果播放的是当前音频
                val list = PublishFragment.collectMusicModels(fragment.publishAdapter)
                // The position indexes the collected list, so that list has to line up with the
                // adapter rows. An out-of-range position gives null and goes to playQueue.
                val music = list.getOrNull(position)
                val currentMusic = MusicPlaybackController.getCurrentMusic()
                // For the current track, this toggles between pause and play. For any other track,
                // the whole list is queued from the tapped position.
                if (currentMusic != null && music != null && PlayerMusicManager.isCurrentMusic(music)) {
                    if (MusicPlaybackController.isPlaying()) {
                        MusicPlaybackController.pause()
                    } else {
                        MusicPlaybackController.play()
                    }

                } else {
                    PlaybackQueueManager.playQueue(list, position)
                }
                fragment.publishAdapter.notifyDataSetChanged()

            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = PublishFragment.collectMusicModels(fragment.publishAdapter)
        val context = fragment.requireContext()
        // The detail screen gets the full list and the tapped index, not a single work.
        WorkDetailActivity.startWithQueue(context, list, position)
        fragment.publishAdapter.notifyDataSetChanged()
    }


}
