/*
 * Handles one kind of result for CreateCenterSelectLyricActivity, chosen by callbackType. With 0
 * it puts an AccompanyModel into the header view, with 1 it marks the lyric at the given adapter
 * position as collected, and with any other value it clears that mark.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel

// Shared observer for CreateCenterSelectLyricActivity; callbackType selects which result is handled.
class CreateCenterLyricHandler(private val activity: CreateCenterSelectLyricActivity,
                               private val callbackType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(callbackType) {
            0 -> {
                val lyricModel = p1 as AccompanyModel
                with(activity) {
                    binding.headerView.setAccompany(lyricModel)
                }
            }
            1 -> {
                val position = p1 as Int
                (activity.adapter?.data?.get(position) as LyricModel).isCollected = true
                // Rebinds only this row so that its new collected flag is shown.
                activity.adapter?.notifyItemChanged(position)
            }
            else -> {
                val position = p1 as Int
                (activity.adapter?.data?.get(position) as LyricModel).isCollected = false
                activity.adapter?.notifyItemChanged(position)
            }
        }
    }
}
