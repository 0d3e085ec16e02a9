/*
 * Handles an alert's confirm and cancel buttons and fragment results for the custom describe
 * fragment, with `mode` choosing how a result is handled. Confirm clears the description, and both
 * buttons log an event. Mode 2 replaces the description with a template prompt. Mode 3 appends a
 * tag. Any other mode toggles an audio preview. The preview path shares the fragment's `player`
 * and `previewTag` fields, so a repeated result for the playing tag pauses or resumes instead of
 * restarting.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

class AiMusicCustomDescribeListener(
    val fragment: AiMusicCustomDescribeFragment,
    val mode: Int
) : CTMAlert.OnClickConfirmListener, CTMAlert.OnClickCancelListener, FragmentResultListener {

    override fun onConfirm() {
        AiMusicCustomDescribeFragment.trackEvent("清空")
        fragment.viewModel.clearDescription()
    }

    override fun onCancel() {
        AiMusicCustomDescribeFragment.trackEvent("取消")
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            2 -> {
                // 模板回调 — 替换描述
                val prompt = result.getString("template_prompt") ?: ""
                // A missing prompt gives an empty description, and `take(500)` truncates silently,
                // unlike the append path, which refuses and shows a toast.
                fragment.viewModel.setDescription(prompt.take(500))
            }
            3 -> {
                // 标签回调 — 追加标签到描述
                val tagName = result.getString("tag_name") ?: ""
                if (tagName.isNotBlank()) {
                    val viewModel = fragment.viewModel
                    val text = viewModel.getDescription().trim()
                    // Splits on both ASCII and full-width commas, so "a，b" gives [a, b] and an
                    // existing tag is found whichever comma was typed.
                    val list = text.split(',', '，').map { it.trim() }
                    if (list.contains(tagName)) {
                        // 标签已存在，取消追加
                        return
                    }
                    // With tag "pop", "" becomes "pop,", "rock," becomes "rock,pop," and "rock"
                    // becomes "rock,pop,". The trailing comma lets the next tag append directly.
                    val appended = when {
                        text.isEmpty() -> "$tagName,"
                        text.endsWith(',') || text.endsWith('，') -> "$text$tagName,"
                        else -> "$text,$tagName,"
                    }
                    // When the result would exceed 500 characters, the description stays unchanged
                    // and only the toast shows.
                    if (appended.length > 500) {
                        CTMToast.showOtherStyledToast("描述最多输入500字")
                    } else {
                        viewModel.setDescription(appended)
                    }
                }
            }
            else -> {
                // 标签试听回调
                val tagKey = result.getString("tag_key").orEmpty()
                val tagAudio = result.getString("tag_audio").orEmpty()
                if (tagAudio.isBlank()) return

                val exoplayer = fragment.player
                // Same tag and a live player means pause or resume. Pausing also clears
                // `optimizeResult`.
                if (fragment.previewTag == tagKey && exoplayer != null) {
                    if (exoplayer.isPlaying()) {
                        AiMusicCustomDescribeFragment.trackEvent("暂停试听")
                        exoplayer.pause()
                        fragment.viewModel.optimizeResult.value = null
                    } else {
                        AiMusicCustomDescribeFragment.trackEvent("播放试听")
                        exoplayer.play()
                    }
                } else {
                    AiMusicCustomDescribeFragment.trackEvent("播放试听")
                    // Stop old player, create and start new one
                    fragment.stopPreview()

                    val newPlayer = CommonExoplayer()
                    fragment.player = newPlayer
                    fragment.previewTag = tagKey
                    newPlayer.playUrl(tagAudio)
                    // `exoPlayer` is nullable, so when it is null no listener is attached.
                    newPlayer.exoPlayer?.addListener(TogglePreviewListener(fragment, newPlayer, tagKey))
                }
            }
        }
    }
}
