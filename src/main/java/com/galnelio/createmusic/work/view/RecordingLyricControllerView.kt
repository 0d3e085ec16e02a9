/*
 * Chooses between the timed lyric view and the static RecordingDummyLyricView according to
 * song.isNormal, showing one and hiding the other. For a normal song, the timed view gets the
 * project, a posted callback, and a scroll listener. That listener writes the scrolled-to time
 * into seekToLiveData for observers. setCurTime forwards playback time only while the timed view
 * is visible.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.ActivityCallbackFunction
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewRecordingLyricControllerBinding
import com.galnelio.createmusic.work.model.WorkProject

class RecordingLyricControllerView(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    val binding: ViewRecordingLyricControllerBinding =
        ViewRecordingLyricControllerBinding.bind(View.inflate(context, R.layout.view_recording_lyric_controller, this))

    val seekToLiveData = MutableLiveData<Long>()

    fun setWorkProject(workProject: WorkProject) {
        if (workProject.song.isNormal) {
            binding.viewLyric.visibility = View.VISIBLE
            binding.viewDummyLyric.visibility = View.GONE
            binding.viewLyric.apply {
                setWorkProject(workProject)
                // Posting defers the callback to a later pass of the main-thread queue, so it runs
                // after setWorkProject has returned.
                post(ActivityCallbackFunction(this@RecordingLyricControllerView, workProject, 27))
                setOnLyricScrollListener { time -> seekToLiveData.value = time }
            }
        } else {
            binding.viewLyric.visibility = View.GONE
            binding.viewDummyLyric.visibility = View.VISIBLE
            // A song that is not normal shows plain sentences only. A null or empty sentence list
            // keeps whatever the dummy view showed before.
            binding.viewDummyLyric.setSentenceList(workProject.lyric.sentences)
        }
    }

    fun setCurTime(time: Long) {
        // When the dummy view is showing, the time is dropped, because that view has no timing to
        // follow.
        if (binding.viewLyric.visibility == View.VISIBLE) {
            binding.viewLyric.setCurTime(time)
        }
    }

}
