/*
 * Wraps the recording indicator with current-time and total-time labels, both formatted as mm:ss.
 * setWorkProject hands the project to the indicator and sets the total from the accompaniment
 * duration. setPcmData forwards to the indicator. setCurTime forwards to the indicator and also
 * updates the current-time label.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingIndicatorContainerBinding
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.work.model.RecordingPcmBean
import com.galnelio.createmusic.work.model.WorkProject

class RecordingIndicatorContainerView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    val binding: ViewRecordingIndicatorContainerBinding =
        ViewRecordingIndicatorContainerBinding.bind(View.inflate(context, R.layout.view_recording_indicator_container, this))

    fun setWorkProject(workProject: WorkProject) {
        binding.viewIndicator.setWorkProject(workProject)
        // The duration is multiplied by 1000 before formatting, so a value such as 185 is passed
        // to the formatter as 185000.
        binding.tvTotalTime.text = DateUtils.format((workProject.song.accompany.duration * 1000L).toLong(), "mm:ss")
    }

    fun setPcmData(bean: RecordingPcmBean) {
        binding.viewIndicator.setPcmData(bean)
    }

    fun setCurTime(curTime: Long) {
        binding.viewIndicator.setCurTime(curTime)
        binding.tvCurTime.text = DateUtils.format(curTime, "mm:ss")
    }
}
