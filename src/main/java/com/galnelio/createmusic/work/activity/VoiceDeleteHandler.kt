/*
 * Cleans up after a recorded voice is removed: it tells the audio engine to drop that voice's
 * track, deletes the file, and removes the matching waveform list from the indicator before
 * redrawing. A null value does nothing.
 */
package com.galnelio.createmusic.work.activity

import androidx.lifecycle.Observer
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.work.helper.AudioHelper
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.model.WorkProject

class VoiceDeleteHandler(
    private val activity: RecordingActivity,
    private val project: WorkProject
) : Observer<RecordingVoiceBean?> {
    override fun onChanged(value: RecordingVoiceBean?) {
        val voiceBean = value ?: return
        if (voiceBean != null) {
            val voiceFilePath = voiceBean.voiceFilePath
            // 下划线前一位为音轨号，'g' 对应 0 号音轨
            val trackChar = voiceFilePath.substring(
                voiceFilePath.lastIndexOf('_') - 1,
                voiceFilePath.lastIndexOf('_')
            )[0]
            RsAudio.deleteVoice(if (trackChar != 'g') trackChar - '0' else 0)
            AudioHelper::class.java.toString()
        }
        CTMFileUtils.deleteFileByPath(voiceBean.voiceFilePath)
        // indexOf gives -1 for a bean that is not in the list, and the range check then skips the
        // removal.
        val index = project.recordingVoiceBeanList.indexOf(voiceBean)
        val indicatorView = activity.binding.indicatorContainer.binding.viewIndicator
        if (index in indicatorView.voiceDataList.indices) {
            indicatorView.voiceDataList.removeAt(index)
        }
        indicatorView.invalidate()
    }
}
