/*
 * Dispatches on kind. Kind 0 takes an Int, stores it in retryCount and shifts the title label up
 * by that many pixels. Kind 1 takes a String, puts it in the lyric input and places the caret
 * after it. Any other kind takes a Boolean loading flag that toggles the optimize button and the
 * loading view.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.utils.ext.setViewVisible

/**
 * 创作歌曲弹窗的回调：0 更新标题位移，1 填入歌词文本，其他 切换优化按钮与加载状态。
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class PresentsCreateSongCallback(
    private val fragment: PresentsCreateSongDialogFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val f = fragment
        if (kind == 0) {
            val n = value as Int
            // A repeated value is ignored; receiving 24 sets translationY to -24f once, and a
            // second 24 does nothing.
            if (n == f.retryCount) return
            f.retryCount = n
            val binding = f.binding
            binding.titleLabel.translationY = -n.toFloat()
        } else if (kind == 1) {
            val text = value as String
            val binding = f.binding
            binding.lyricInput.setText(text)
            // The caret goes to the end of the text, so "abc" gives selection 3.
            binding.lyricInput.setSelection(text.length)
        } else {
            val isLoading = value as Boolean
            val binding = f.binding
            binding.imageOptimize.setViewVisible(!isLoading)
            // While loading, the optimize button is dimmed to half alpha as well as having its
            // visibility toggled.
            binding.imageOptimize.alpha = if (isLoading) 0.5f else 1f
            if (isLoading) {
                binding.loadingView.show()
            } else {
                binding.loadingView.hide()
            }
        }
    }
}
