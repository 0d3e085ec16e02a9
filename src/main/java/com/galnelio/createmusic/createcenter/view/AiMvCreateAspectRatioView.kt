/*
 * Shows a picker with two options, portrait 9:16 and landscape 16:9, and keeps one of them
 * highlighted. The init block applies the portrait default through selectRatio, and each
 * container's click calls selectRatio with its own option. The initialized flag makes the first
 * call apply the backgrounds without calling onRatioChanged. After that, reselecting the current
 * option does nothing, while a real change restyles both containers and notifies onRatioChanged.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMvCreateAspectRatioBinding

class AiMvCreateAspectRatioView(context: Context, attributeSet: AttributeSet): LinearLayout(context, attributeSet) {
    enum class AspectRatio {
        PORTRAIT_9_16,  // 竖版 9:16
        LANDSCAPE_16_9   // 横版 16:9
    }
    private val binding: ViewAiMvCreateAspectRatioBinding = ViewAiMvCreateAspectRatioBinding.bind(
        View.inflate(context, R.layout.view_ai_mv_create_aspect_ratio, this)
    )
    /**
     * Only selectRatio changes it, so it always matches the highlighted container.
     */
    var currentRatio = AspectRatio.PORTRAIT_9_16
        private set
    var onRatioChanged: ((AspectRatio) -> Unit)? = null
    private var initialized = false

    init {
        currentRatio = AspectRatio.PORTRAIT_9_16
        selectRatio(currentRatio)
        binding.verticalContainer.setOnClickListener {
            selectRatio(AspectRatio.PORTRAIT_9_16)
        }
        binding.horizontalContainer.setOnClickListener {
            selectRatio(AspectRatio.LANDSCAPE_16_9)
        }
    }

    fun selectRatio(ratio: AspectRatio) {
        // On the very first call, currentRatio already equals the default, so skipping this check
        // is what lets the initial backgrounds be set at all.
        if (initialized && currentRatio == ratio) return
        currentRatio = ratio
        when(ratio) {
            AspectRatio.PORTRAIT_9_16 -> {
                binding.verticalContainer.setBackgroundResource(R.drawable.shape_FFAD00_fix_1px_r17)
                binding.horizontalContainer.setBackgroundResource(R.drawable.shape_333333_r17)
            }
            AspectRatio.LANDSCAPE_16_9 -> {
                binding.horizontalContainer.setBackgroundResource(R.drawable.shape_FFAD00_fix_1px_r17)
                binding.verticalContainer.setBackgroundResource(R.drawable.shape_333333_r17)
            }
        }

        // The call from init is never reported, so only later selections reach the listener.
        if (initialized) {
            onRatioChanged?.invoke(ratio)
        }
        initialized = true
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
