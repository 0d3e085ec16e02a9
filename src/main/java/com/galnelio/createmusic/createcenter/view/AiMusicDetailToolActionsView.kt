package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Tool row under an AI song without video: one entry per tool, each with its own click listener.
 * The entries that edit the audio itself (局部修改, 音频剪辑, 续写) can be hidden for songs whose
 * clip cannot be edited.
 */
class AiMusicDetailToolActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val h = dp(12f)
        setPadding(h, dp(8f), h, dp(8f))
    }

    private val localEdit = entry("局部修改")
    private val audioClip = entry("音频剪辑")
    private val audioContinue = entry("续写")
    private val lyricEdit = entry("歌词修改")
    private val lyricScrollEdit = entry("滚动歌词")
    private val copyLyric = entry("复制歌词")
    private val flaws = entry("瑕疵点评")
    private val original = entry("转原创")
    private val mv = entry("生成MV")
    private val voiceClone = entry("AI翻唱")

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        listOf(localEdit, audioClip, audioContinue, lyricEdit, lyricScrollEdit, copyLyric, flaws, original, mv, voiceClone)
            .forEachIndexed { index, view ->
                row.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    if (index > 0) marginStart = dp(8f)
                })
            }
    }

    fun setOnLocalEditClickListener(listener: OnClickListener) = localEdit.setOnClickListener(listener)
    fun setOnAudioClipClickListener(listener: OnClickListener) = audioClip.setOnClickListener(listener)
    fun setOnAudioContinueClickListener(listener: OnClickListener) = audioContinue.setOnClickListener(listener)
    fun setOnLyricEditClickListener(listener: OnClickListener) = lyricEdit.setOnClickListener(listener)
    fun setOnLyricScrollEditClickListener(listener: OnClickListener) = lyricScrollEdit.setOnClickListener(listener)
    fun setOnCopyLyricClickListener(listener: OnClickListener) = copyLyric.setOnClickListener(listener)
    fun setOnFlawsClickListener(listener: OnClickListener) = flaws.setOnClickListener(listener)
    fun setOnOriginalClickListener(listener: OnClickListener) = original.setOnClickListener(listener)
    fun setOnMvClickListener(listener: OnClickListener) = mv.setOnClickListener(listener)
    fun setOnVoiceCloneClickListener(listener: OnClickListener) = voiceClone.setOnClickListener(listener)

    /** Shows or hides the entries that need an editable clip: local edit, audio clip, continue. */
    fun setClipUnsupportedActionsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        localEdit.visibility = visibility
        audioClip.visibility = visibility
        audioContinue.visibility = visibility
    }

    private fun entry(label: String) = TextView(context).apply {
        text = label
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        val h = dp(12f)
        val v = dp(7f)
        setPadding(h, v, h, v)
        background = GradientDrawable().apply {
            cornerRadius = dp(15f).toFloat()
            setColor(Color.parseColor("#1AFFFFFF"))
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
