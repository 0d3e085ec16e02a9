package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class LocalMusicPlayerListener(private val activity: LocalMusicListActivity) : CommonExoplayer.OnPlayerListener() {

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Skips the redraw once the activity is destroyed or the player has been cleared.
        if (activity.player != null && !activity.isDestroyed) {
            activity.getAdapter().notifyDataSetChanged()//重绘一遍Item
        }
    }

    override fun onProgress(current: Long, duration: Long) {
        // No redraws while the user is seeking; only the first item matching the playing URL is
        // refreshed.
        if (!activity.getAdapter().seeking) {
            for (i in 0 until activity.getAdapter().data.size) {
                val item = activity.getAdapter().data.get(i)
                if (item.contentUri.toString() == activity.player?.getMediaUrl()) {
                    activity.getAdapter().notifyItemChanged(i)
                    break
                }
            }
        }
    }

}
