/*
 * Runs one of two lyric actions on the hot-song remix screen, chosen by index: 0 hides the
 * keyboard and opens the lyric rewrite dialog for the model's id and current lyric, and any other
 * index asks for confirmation before restoring the original lyric.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.fragment.LyricRewriteDialogFragment
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.weight.CTMAlert

class HotSongRemixRestoreAction(
    private val activity: HotSongRemixLyricFullScreenActivity,
    private val model: SunoReferAudioModel,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                activity.currentFocus?.let { currentFocus ->
                    currentFocus.hideKeyboard()
                }
                val supportFragmentManager = activity.supportFragmentManager
                val idValue = model.id
                // The lyric is read at click time, so the dialog gets the text as currently
                // edited.
                val sourceLyric = activity.viewModel.getLyricText()
                LyricRewriteDialogFragment.show(supportFragmentManager, idValue, sourceLyric)
            }

            else -> {
                val ctmAlert = CTMAlert(activity)
                ctmAlert.message = "确定恢复原歌词吗？"
                ctmAlert.confirmText = "恢复"
                ctmAlert.cancelText = "取消"
                // The restore runs in HotSongRemixRewriteCallback with the same model only on
                // confirm; no cancel listener is set.
                ctmAlert.confirmListener = HotSongRemixRewriteCallback(activity, model)
                ctmAlert.show()
            }
        }
    }
}
