package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.HolderCommonWorkBinding
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.work.helper.RecordingPlayer

/**
 * Compact player row: dragging the progress bar seeks, and tapping the cover triggers action 5.
 */
class WorkPublishPlayView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr),
    DefaultLifecycleObserver {
    val binding: HolderCommonWorkBinding
    var player: RecordingPlayer? = null
    /**
     * Total length used to turn a playback position into a progress value.
     */
    var durationMs: Long = 0
    init {
        val view = View.inflate(context, R.layout.holder_common_work, this)
        binding = HolderCommonWorkBinding.bind(view)
        binding.progressView.setOnSeekListener(RecordingEventCallback(this,3))
        binding.coverImage.setOnClickListener(RecordingViewClickListener(this,5))
    }

    fun setCoverPath(coverPath: String) {
        GlideUtil.loadLeftRoundedImage(context, coverPath, binding.coverImage)
    }
}
