/*
 * Runs the confirmed deletion of a harmony. It removes the item view, publishes the matching bean
 * on deleteRecordingVoiceLiveData, drops that bean from voiceBeanList, shows the add button again
 * and selects the bean now last in the list.
 */
package com.galnelio.createmusic.work.view

import android.view.View
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.record.view.RecordingHarmonyItemView
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.model.RecordingVoiceBean

class RecordingVoiceDeleteConfirmListener(
    private val item: RecordingHarmonyItemView,
    private val bean: RecordingVoiceBean,
    private val voiceView: RecordingVoiceView
) : CTMAlert.OnClickConfirmListener {
    override fun onConfirm() {
        // Nothing is deleted while audioHelper exists and is recording or RsAudio reports
        // playback; with no audioHelper the deletion always goes ahead.
        if (voiceView.audioHelper!=null&&voiceView.audioHelper!!.isRecording() ||
            voiceView.audioHelper!=null&&RsAudio.isPlaying()
            ){
            return
        }
        voiceView.harmonyContainer.removeView(item)
        for (i in voiceView.voiceBeanList.indices) {
            if (bean.name == voiceView.voiceBeanList[i].name) {
                voiceView.deleteRecordingVoiceLiveData.value = voiceView.voiceBeanList[i]
                voiceView.voiceBeanList.removeAt(i)
                break
            }
        }
        voiceView.addButton.visibility = View.VISIBLE
        voiceView.updateSelection(voiceView.voiceBeanList[voiceView.voiceBeanList.size - 1], false)
    }
}
