/*
 * Handles the two buttons of the lyric editor used with an accompaniment. Action 0 turns the typed
 * text into a LyricModel, posts it over LiveEventBus and closes the screen, but only when there
 * are at least four lines. Any other action asks for confirmation before leaving without saving.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.createcenter.event.CreateLyricByAccompanyFinishEvent
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class CreateLyricByAccompanyClickListener(
    private val activity: CreateLyricByAccompanyActivity,
    private val action: Int
) : View.OnClickListener {

    private val binding get() = activity.binding

    override fun onClick(v: View) {
        // 0 为完成按钮，其余为返回按钮
        when (action) {
            0 -> onFinishButtonClick()
            else -> onBackButtonClick()
        }
    }

    /**
     * 返回按钮点击
     */
    private fun onBackButtonClick() {
        CTMAlert(activity).apply {
            message = "退出将不会保存当前歌词，确定要退出吗？"
            confirmText = "确定"
            cancelText = "取消"
            // Only the confirm button closes the screen, so cancelling keeps the text being
            // edited.
            confirmListener = CTMAlert.OnClickConfirmListener {
                activity.finish()
            }
            show()
        }
    }

    /**
     * 完成按钮点击
     */
    private fun onFinishButtonClick() {
        // 获取歌词内容
        val content = binding.lyricEditText.editableText.toString()
        // Only trailing empty lines are dropped, so "a\nb\n\n" gives two sentences and empty text
        // gives none. Blank lines in the middle still count toward the four-line minimum.
        val lines = content.split("\n").dropLastWhile { it.isEmpty() }

        // 创建歌词模型
        val lyricModel = LyricModel.createDummyLyric().apply {
            sentences = lines
            title = binding.inputEditText.editableText.toString()
        }

        // 检查是否有足够的歌词内容
        if (lyricModel.sentences.size >= 4) {
            // 发送事件并关闭当前 Activity
            LiveEventBus.get(CreateLyricByAccompanyFinishEvent::class.java)
                .post(CreateLyricByAccompanyFinishEvent(lyricModel))
            activity.finish()
        } else {
            CTMToast.showOtherStyledToast("至少要完成4句歌词才能完成一首歌")
        }
    }
}
