package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Lyric block of the hot-song remix page: the song title, the lyric lines (read only; a tap opens
 * the editor at that line) and the buttons 恢复原歌词 / AI改编歌词 / 多音字校对.
 *
 * Every tap goes through [submitIfValid] (HotSongRemixLyricCallback kinds 0..5): nothing runs
 * while a rewrite is in progress, and remixing and the pronunciation check also need an uploaded
 * song with a recognised lyric ([hasAudio], [hasLyric]).
 */
class HotSongRemixLyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var onTitleClick: (() -> Unit)? = null

    @JvmField
    var onLyricClick: ((Int) -> Unit)? = null

    @JvmField
    var onRestoreLyricClick: (() -> Unit)? = null

    @JvmField
    var onRemixLyricClick: (() -> Unit)? = null

    @JvmField
    var onPronunciationClick: (() -> Unit)? = null

    /** Index of the lyric line tapped last (kind 6 of the callback reports it). */
    @JvmField
    var touchedLineIndex: Int = DEFAULT_LINE

    var hasAudio: Boolean = false
    var hasLyric: Boolean = false
    private var rewriting = false

    private var title = ""
    private var lyric = ""
    private var selectedPinyins: List<String> = emptyList()
    private var selectedSourceIndexes: List<Int> = emptyList()

    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        paint.isFakeBoldText = true
        hint = "歌名"
        setHintTextColor(Color.parseColor("#66FFFFFF"))
    }

    private val lyricContainer = LinearLayout(context).apply {
        orientation = VERTICAL
        minimumHeight = dp(120f)
    }

    private val emptyLyricView = TextView(context).apply {
        text = "上传热歌后，这里显示识别出的歌词"
        setTextColor(Color.parseColor("#66FFFFFF"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    private val restoreButton = actionButton("恢复原歌词")
    private val remixButton = actionButton("AI改编歌词")
    private val pronunciationButton = actionButton("多音字校对")

    init {
        orientation = VERTICAL
        val horizontal = dp(16f)
        setPadding(horizontal, dp(12f), horizontal, dp(12f))
        background = GradientDrawable().apply {
            cornerRadius = dp(12f).toFloat()
            setColor(Color.parseColor("#1F1F26"))
        }
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(lyricContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(8f)
        })
        val buttons = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.END
            addView(restoreButton)
            addView(remixButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = dp(8f)
            })
            addView(pronunciationButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = dp(8f)
            })
        }
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(12f)
        })

        titleView.setOnClickListener { HotSongRemixLyricCallback(this, 0).invoke() }
        // A tap on the empty lyric area opens the editor at the first line.
        lyricContainer.setOnClickListener { HotSongRemixLyricCallback(this, 2).invoke() }
        remixButton.setOnClickListener { HotSongRemixLyricCallback(this, 3).invoke() }
        pronunciationButton.setOnClickListener { HotSongRemixLyricCallback(this, 4).invoke() }
        restoreButton.setOnClickListener { HotSongRemixLyricCallback(this, 5).invoke() }
        renderLyric()
        updateButtonStates()
    }

    fun setOnTitleClick(listener: () -> Unit) {
        onTitleClick = listener
    }

    fun setOnLyricClick(listener: (Int) -> Unit) {
        onLyricClick = listener
    }

    fun setOnRestoreLyricClick(listener: () -> Unit) {
        onRestoreLyricClick = listener
    }

    fun setOnRemixLyricClick(listener: () -> Unit) {
        onRemixLyricClick = listener
    }

    fun setOnPronunciationClick(listener: () -> Unit) {
        onPronunciationClick = listener
    }

    fun getTitle(): String = title

    fun getLyric(): String = lyric

    fun getSelectedPinyins(): List<String> = selectedPinyins

    fun getSelectedSourceIndexes(): List<Int> = selectedSourceIndexes

    /** Shows [title] and [lyric]; pronunciation choices made for an earlier lyric are dropped. */
    fun setContent(title: String, lyric: String) {
        this.title = title
        this.lyric = lyric
        selectedPinyins = emptyList()
        selectedSourceIndexes = emptyList()
        titleView.text = title
        renderLyric()
    }

    /** A rewritten (or restored) lyric with the readings chosen in the pronunciation check. */
    fun setRemixResult(lyric: String, pinyins: List<String>, selectedIndexes: List<Int>) {
        this.lyric = lyric
        selectedPinyins = pinyins
        selectedSourceIndexes = selectedIndexes
        renderLyric()
    }

    /** Back to the empty block of a page without an uploaded song. */
    fun reset() {
        hasAudio = false
        hasLyric = false
        rewriting = false
        touchedLineIndex = DEFAULT_LINE
        setContent("", "")
        updateButtonStates()
    }

    fun setIsRewriting(rewriting: Boolean) {
        this.rewriting = rewriting
        updateButtonStates()
    }

    /** Restore needs a song; remix and the pronunciation check need its lyric too; all wait for a rewrite. */
    fun updateButtonStates() {
        setEnabledLook(restoreButton, !rewriting && hasAudio)
        setEnabledLook(remixButton, !rewriting && hasAudio && hasLyric)
        setEnabledLook(pronunciationButton, !rewriting && hasAudio && hasLyric)
    }

    /**
     * Runs [action] unless a rewrite is in progress; with [needsLyric] it also needs an uploaded
     * song with a lyric.
     */
    fun submitIfValid(needsLyric: Boolean, action: (() -> Unit)?): Unit {
        if (rewriting) return
        if (needsLyric && !(hasAudio && hasLyric)) return
        action?.invoke()
    }

    private fun renderLyric() {
        lyricContainer.removeAllViews()
        val lines = lyric.split('\n')
        if (lyric.isBlank()) {
            lyricContainer.addView(emptyLyricView)
            return
        }
        lines.forEachIndexed { index, line ->
            val lineView = TextView(context).apply {
                text = line
                setTextColor(Color.parseColor("#CCFFFFFF"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val vertical = dp(3f)
                setPadding(0, vertical, 0, vertical)
                setOnClickListener {
                    touchedLineIndex = index
                    HotSongRemixLyricCallback(this@HotSongRemixLyricView, 1).invoke()
                }
            }
            lyricContainer.addView(lineView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun actionButton(label: String) = TextView(context).apply {
        text = label
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        val h = dp(12f)
        val v = dp(6f)
        setPadding(h, v, h, v)
        background = GradientDrawable().apply {
            cornerRadius = dp(14f).toFloat()
            setColor(Color.parseColor("#33FFFFFF"))
        }
    }

    private fun setEnabledLook(view: TextView, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        const val DEFAULT_LINE = 0
    }
}
