/*
 * Factory whose action picks what to build. It returns a WorkDetailPanelPlaybackController on the
 * fragment manager of WorkDetailActivity (0) or WorkDetailLyricFullScreenActivity (1), and
 * otherwise a CommonExoplayer for WorkLyricScrollActivity. The activity must match the action, or
 * the cast throws.
 */
package com.galnelio.createmusic.work.activity

import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.work.helper.WorkDetailPanelPlaybackController

class WorkActivityProvider(private val activity: AppCompatActivity, private val action: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when(action) {
            0 -> {
                WorkDetailPanelPlaybackController((activity as WorkDetailActivity).supportFragmentManager)
            }
            1 -> {
                WorkDetailPanelPlaybackController((activity as WorkDetailLyricFullScreenActivity).supportFragmentManager)
            }
            else -> {
                CommonExoplayer(activity as WorkLyricScrollActivity, WorkLyricScrollExoplayerListener(activity), 4)
            }
        }
    }

}
