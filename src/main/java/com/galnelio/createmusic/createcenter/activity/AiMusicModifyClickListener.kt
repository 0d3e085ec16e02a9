/*
 * Handles three kinds of click on the AI music modify screen, chosen by mode. Mode 0 toggles the
 * activity's player. Mode 1 checks the selected loop length and, if it is in range, opens the
 * lyric modify screen with the music and the loop bounds. Any other mode shows the help dialog.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.dialog.AiMusicModifyHelpDialog
import com.galnelio.createmusic.weight.CTMToast

class AiMusicModifyClickListener(val activity: AiMusicModifyActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (activity.exoplayer?.isPlaying() == true) {
                    activity.exoplayer?.pause()
                } else {
                    activity.exoplayer?.play()
                }
            }

            1 -> {
                // A missing loop bound counts as 0, so with only loopEnd = 8000 set the length is
                // 8000 and passes. The checks accept 5000 to 60000 inclusive, which the toasts
                // describe as 5 to 60 seconds.
                val selectedDuration = (activity.loopEnd ?: 0L) - (activity.loopStart ?: 0L)
                if (selectedDuration < 5000) {
                    CTMToast.showOtherStyledToast("请选择至少5秒的片段进行编辑")
                    return
                }
                if (selectedDuration > 60000) {
                    CTMToast.showOtherStyledToast("请选择60秒以内的片段进行编辑")
                    return
                }
                val aiMusic = activity.aiMusic
                val startTime = activity.loopStart
                val endTime = activity.loopEnd
                val intent = Intent(activity, AiMusicModifyLyricActivity::class.java)
                intent.putExtra("key_ai_music", aiMusic)
                intent.putExtra("key_start_time", startTime)
                intent.putExtra("key_end_time", endTime)
                activity.startActivity(intent)
            }

            else -> {
                AiMusicModifyHelpDialog(activity, R.drawable.img_ai_music_modify_help).show()
            }
        }
    }
}
