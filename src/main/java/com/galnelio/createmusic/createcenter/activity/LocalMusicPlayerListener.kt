/*
 * Keeps the list rows in step with the activity's player. A play or pause change redraws every
 * row. Each progress tick redraws only the row whose content URI string equals the player's media
 * URL, and does nothing while the adapter reports seeking.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class LocalMusicPlayerListener(private val activity: LocalMusicListActivity) : CommonExoplayer.OnPlayerListener() {

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Skipped when no player exists or the activity is already destroyed.
        if (activity.player != null && !activity.isDestroyed) {
            activity.adapter.notifyDataSetChanged()//重绘一遍Item
        }
    }

    override fun onProgress(current: Long, duration: Long) {
        if (!activity.adapter.seeking) {
            // The scan stops at the first matching row.
            for (i in 0 until activity.adapter.data.size) {
                val item = activity.adapter.data.get(i)
                if (item.contentUri.toString() == activity.player?.getMediaUrl()) {
                    activity.adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

}
