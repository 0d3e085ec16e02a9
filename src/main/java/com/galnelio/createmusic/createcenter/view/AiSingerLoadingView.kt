/*
 * Loading overlay that inflates its layout into itself, binds to it and shows generation progress
 * as text. Taps on the progress label and taps on the whole view go to separate listeners.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiSingerLoadingBinding

class AiSingerLoadingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val animatorSet = AnimatorSet()

    val binding: ViewAiSingerLoadingBinding

    init {
        View.inflate(context, R.layout.view_ai_singer_loading, this)
        binding = ViewAiSingerLoadingBinding.bind(this)
        binding.tvProgress.setOnClickListener(NavigationClickListener(context, 3))
        setOnClickListener(AiSingerLoadingClickListener())
    }

    /**
     * The value is written as given, with no clamping, so 150 shows as 150%.
     */
    fun setProgress(progress: Int) {
        binding.tvProgress.text = "作品生成${progress}% ..."
    }
}
