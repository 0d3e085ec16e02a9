/*
 * Inflates the header layout and passes data to the waveform view bound as customView. setWaveform
 * loads samples and resets the selection, setProgress moves the playhead, and
 * setOnTimeChangedListener routes range callbacks to the caller. updateTimeLabels writes the
 * selected duration and the start~end range as text, using formatSeconds.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMvCreateHeaderBinding

class AiMvCreateHeaderView(context: Context, attributeSet: AttributeSet): LinearLayout(context, attributeSet) {
    private val binding: ViewAiMvCreateHeaderBinding = ViewAiMvCreateHeaderBinding.bind(
        View.inflate(context, R.layout.view_ai_mv_create_header, this)
    )

    fun setWaveform(sampleCount: Int, waveformData: List<Float>) {
        val view = binding.customView
        view.waveformData = waveformData.toMutableList()
        view.sampleCount = sampleCount
        view.startIndex = 0
        // Resets the selection to the full range 0..sampleCount and fires the listener once so
        // labels can follow. A listener set after this call misses that first report.
        view.endIndex = sampleCount
        view.onTimeChanged?.invoke(view.startIndex, view.endIndex)
        view.invalidate()
    }

    fun updateTimeLabels(startSeconds: Int, endSeconds: Int) {
        // Example: 30 and 95 give a duration of 65 and the text 00:30~01:35.
        val duration = endSeconds - startSeconds
        binding.tvTotalDuration.text = "已选时长:${duration}秒"
        binding.tvPlayTime.text = "${formatSeconds(startSeconds)}~${formatSeconds(endSeconds)}"
    }

    fun getPlayButton(): AppCompatImageView {
        return binding.imgPlay
    }

    fun setOnTimeChangedListener(listener: ((startIndex: Int, endIndex: Int) -> Unit)?){
        binding.customView.onTimeChanged = listener
    }

    fun setProgress(progress: Int) {
        binding.customView.progress = progress
    }

   companion object {
       @JvmStatic
       fun formatSeconds(seconds: Int): String {
           // Minutes are not wrapped into hours, so 3725 gives 62:05.
           val minutes = seconds / 60
           val secs = seconds % 60
           return "%02d:%02d".format(minutes, secs)
       }
   }
}
