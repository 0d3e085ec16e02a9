package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * A 0–100 weight slider of the advanced settings, with the value shown at its end. Only changes
 * made by the user are reported, once the finger lifts.
 */
class AiMusicWeightSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** How the value is labelled. */
    enum class StatusMode { PERCENT, CREATIVE_DIVERGENCE }

    private val seekBar = SeekBar(context).apply { max = 100 }
    private val valueText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.END
        minWidth = (48 * resources.displayMetrics.density).toInt()
    }
    private var defaultValue = 0
    private var statusMode = StatusMode.PERCENT
    private var onUserValueCommitted: (() -> Any?)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = updateLabel()
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onUserValueCommitted?.invoke()
            }
        })
        updateLabel()
    }

    fun setDefaultValue(value: Int) {
        defaultValue = value.coerceIn(0, 100)
    }

    fun setValue(value: Int) {
        seekBar.progress = value.coerceIn(0, 100)
        updateLabel()
    }

    fun getValue(): Int = seekBar.progress

    fun setStatusMode(mode: StatusMode) {
        statusMode = mode
        updateLabel()
    }

    fun setOnUserValueCommitted(listener: () -> Any?) {
        onUserValueCommitted = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        seekBar.isEnabled = enabled
    }

    private fun updateLabel() {
        val value = seekBar.progress
        valueText.text = when (statusMode) {
            StatusMode.PERCENT -> "$value%"
            StatusMode.CREATIVE_DIVERGENCE -> when {
                value < 34 -> "保守"
                value < 67 -> "均衡"
                else -> "夸张"
            }
        }
        valueText.alpha = if (value == defaultValue) 0.6f else 1f
    }
}
