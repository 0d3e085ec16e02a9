/*
 * Bound to one SunoReferAudioModel, it acts both as a CTMAlert confirm listener and as a fragment
 * result listener. Confirming resets the rewrite view model to that reference audio and restores
 * the editor to its saved original title and lyric. A fragment result starts a lyric rewrite for
 * the model, unless the lyric has changed since the request.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

/** HotSongRemixLyricFullScreenActivity 内的 lambda / 回调 */
class HotSongRemixRewriteCallback(private val activity: HotSongRemixLyricFullScreenActivity, private val model: SunoReferAudioModel) : CTMAlert.OnClickConfirmListener, FragmentResultListener {
    override fun onConfirm() {
        activity.getRewriteViewModel().reset()
        activity.getRewriteViewModel().referAudio = model
        val editorViewModel = activity.getEditorViewModel()
        val editorTitle = editorViewModel.state.get<String>("editor_original_title")
            ?: editorViewModel.getTitle()
        val originalLyric = editorViewModel.state.get<String>("editor_original_lyric").orEmpty()
        editorViewModel.updateEditorContent(editorTitle, originalLyric)
        activity.onEditorChanged()
    }
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val sourceLyric = bundle.getString("rewrite_source_lyric").orEmpty()
        if (sourceLyric != activity.getEditorViewModel().getLyricText()) {
            CTMToast.showOtherStyledToast("原歌词已变化，请重新选择改编主题")
            return
        }

        activity.getRewriteViewModel().rewriteLyric(
            model.id,
            sourceLyric,
            bundle.getString("rewrite_template_id")?.takeIf(String::isNotBlank),
            bundle.getString("rewrite_prompt").orEmpty(),
            activity.getEditorViewModel().getTitle(),
        )
    }
}
